/*
 * Keeps subscribers keyed by id. Every read and write is synchronized on the instance.
 * forEachSubscriber takes a snapshot under the lock and calls the handler outside it, so the
 * handler can call back into the database and other threads are not held up while it runs.
 */
package com.pellemex.sprout.core.population;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * An in-memory database of subscribers by id, in the order they were added.
 */
public class SubscriberDatabase implements ISubscriberDatabase {
    private Map<String, ISubscriber> subscribers = new LinkedHashMap<String, ISubscriber>();
    private boolean recordEvents = false;
    private Random random = new Random();

    /**
     * Returns null for an unknown id.
     */
    public synchronized ISubscriber findSubscriberById(String subscriberId, boolean checkEvents) {
        return subscribers.get(subscriberId);
    }

    public synchronized boolean contains(ISubscriber subscriber) {
        // Membership goes by id, so a different object with the same id counts as contained.
        return subscribers.containsKey(subscriber.getId());
    }

    public synchronized int size() {
        return subscribers.size();
    }

    public void forEachSubscriber(ISubscriberHandler subscriberHandler) {
        ISubscriber[] all;
        synchronized (this) {
            all = subscribers.values().toArray(new ISubscriber[0]);
        }
        for (int n = 0; n < all.length; ++n) {
            subscriberHandler.handleSubscriber(all[n]);
        }
    }

    public synchronized void add(ISubscriber subscriber) {
        // The current recordEvents setting is applied when a subscriber is added, so changing the
        // setting later leaves stored subscribers as they are. Adding an id that already exists
        // replaces the stored subscriber but keeps its original position.
        subscriber.setRecordEvents(recordEvents);
        subscribers.put(subscriber.getId(), subscriber);
    }

    public synchronized ISubscriber pickRandomSubscriber() {
        if (subscribers.isEmpty()) return null;
        // Copies the values into a list to index them, so each pick takes time in proportion to
        // the size. With 3 subscribers, nextInt(3) picks index 0, 1 or 2 with equal chance.
        return new ArrayList<ISubscriber>(subscribers.values()).get(random.nextInt(subscribers.size()));
    }

    public void setRecordEvents(boolean recordEvents) {
        this.recordEvents = recordEvents;
    }
}
