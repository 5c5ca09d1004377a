/*
 * Presents several populations as one, delegating each query to the members in list order.
 * Membership and lookup stop at the first member that answers, while iteration and size visit
 * every member, so a subscriber held by two members is visited and counted twice.
 */
package com.pellemex.sprout.core.population;

import java.util.List;
import java.util.Random;

public class CompoundPopulation implements IPopulation {
    private String label;
    private IPopulation[] populations;
    private Random random = new Random();

    public boolean contains(ISubscriber subscriber) {
        for (int n = 0; n < populations.length; ++n) {
            if (populations[n].contains(subscriber))
                return true;
        }
        return false;
    }

    public ISubscriber findSubscriberById(String subscriberId) {
        ISubscriber subscriber = null;
        for (int n = 0; n < populations.length; ++n) {
            if ((subscriber = populations[n].findSubscriberById(subscriberId)) != null)
                return subscriber;
        }
        return subscriber;
    }

    public void forEachSubscriber(ISubscriberHandler subscriberHandler) {
        for (int n = 0; n < populations.length; ++n) {
            populations[n].forEachSubscriber(subscriberHandler);
        }
    }

    public int size() {
        int size = 0;
        for (int n = 0; n < populations.length; ++n) {
            size += populations[n].size();
        }
        return size;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPopulations(List<IPopulation> populations) {
        this.populations = populations.toArray(new IPopulation[0]);
    }

    public ISubscriber pickRandomSubscriber() {
        // Chooses a member uniformly before asking it for a subscriber, so each of two members is
        // consulted half the time regardless of size, e.g. sizes 1 and 9.
        return populations[random.nextInt(populations.length)].pickRandomSubscriber();
    }
}
