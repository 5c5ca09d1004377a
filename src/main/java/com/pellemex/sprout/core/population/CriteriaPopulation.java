/*
 * Filters a base population by one criterion without storing results: each query re-runs the
 * criterion over the base. Iteration filters the base's walk, membership and lookup consult the
 * base first and then the criterion, and size and random picks are computed by full iteration,
 * costing time proportional to the base size.
 */
package com.pellemex.sprout.core.population;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CriteriaPopulation implements IPopulation {
    private String label;
    private IPopulation basePopulation;
    private ISubscriberCriteria criteria;
    private Random random = new Random();

    private class  SubscriberCounter implements ISubscriberHandler {
        int count = 0;
        public void handleSubscriber(ISubscriber subscriber) {
            ++count;
        }
        public int getCount() {
            return count;
        }
    }

    public void forEachSubscriber(final ISubscriberHandler subscriberHandler) {
        basePopulation.forEachSubscriber(new ISubscriberHandler() {
            public void handleSubscriber(ISubscriber subscriber) {
                if (criteria.matches(subscriber))
                    subscriberHandler.handleSubscriber(subscriber);
            }
        });
    }

    public void setBasePopulation(IPopulation basePopulation) {
        this.basePopulation = basePopulation;
    }

    public void setCriteria(ISubscriberCriteria criteria) {
        this.criteria = criteria;
    }

    public boolean contains(ISubscriber subscriber) {
        // Base membership is checked first, so the criterion is only evaluated for subscribers the
        // base already holds.
        if (!basePopulation.contains(subscriber) || !criteria.matches(subscriber))
            return false;
        return true;
    }

    public ISubscriber findSubscriberById(String subscriberId) {
        ISubscriber subscriber = basePopulation.findSubscriberById(subscriberId);
        if (subscriber != null)
            if (!criteria.matches(subscriber))
                subscriber = null;
        return subscriber;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int size() {
        // Counts by walking every matching subscriber on each call; nothing is cached, so the
        // result follows changes in the base or criterion.
        SubscriberCounter counter = new SubscriberCounter();
        forEachSubscriber(counter);
        return counter.getCount();
    }

    public ISubscriber pickRandomSubscriber() {
        final List<ISubscriber> subscribers = new ArrayList<ISubscriber>();
        forEachSubscriber(new ISubscriberHandler() {
            public void handleSubscriber(ISubscriber subscriber) {
                subscribers.add(subscriber);
            }
        });
        // Collects all matches, then picks one uniformly; no matches returns null, and three
        // matches give each a one-in-three chance.
        return subscribers.isEmpty() ? null : subscribers.get(random.nextInt(subscribers.size()));
    }
}
