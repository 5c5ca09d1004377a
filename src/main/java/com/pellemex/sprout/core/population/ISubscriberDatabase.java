/*
 * Storage for subscribers supporting add, iteration, membership, lookup by id, random selection
 * and an event-recording switch.
 */
package com.pellemex.sprout.core.population;

public interface ISubscriberDatabase {
    ISubscriber findSubscriberById(String subscriberId, boolean checkEvents);
    boolean contains(ISubscriber subscriber);
    int size();
    void forEachSubscriber(ISubscriberHandler subscriberHandler);
    void add(ISubscriber subscriber);
    ISubscriber pickRandomSubscriber();

    void setRecordEvents(boolean recordEvents);
}
