/*
 * A labelled population backed by its own in-memory SubscriberDatabase. setSubscribers adds the
 * given list to it, and every query is passed on to it. Each population therefore owns a separate
 * database, and subscribers come back in the order they were added.
 */
package com.pellemex.sprout.core.population;

import java.util.List;

/**
 * A population of listed subscribers.
 */
public class SubscriberListPopulation implements IPopulation {
    private String label;
    private ISubscriberDatabase subscriberDatabase = new SubscriberDatabase();

    public void forEachSubscriber(ISubscriberHandler subscriberHandler) {
        subscriberDatabase.forEachSubscriber(subscriberHandler);
    }

    public boolean contains(ISubscriber subscriber) {
        return subscriberDatabase.contains(subscriber);
    }

    public int size() {
        return subscriberDatabase.size();
    }

    public ISubscriber pickRandomSubscriber() {
        return subscriberDatabase.pickRandomSubscriber();
    }

    public ISubscriber findSubscriberById(String subscriberId) {
        // Passes false for checkEvents, because this method takes only the id.
        return subscriberDatabase.findSubscriberById(subscriberId, false);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubscribers(List<ISubscriber> subscribers) {
        // Adds to what is already stored rather than replacing it; a repeated id replaces the
        // earlier subscriber.
        for (ISubscriber subscriber : subscribers) {
            subscriberDatabase.add(subscriber);
        }
    }
}
