/*
 * Adapts a recorded-event criterion to the subscriber criteria interface by passing the
 * subscriber, which is itself an event recorder, straight through.
 */
package com.pellemex.sprout.core.population;

import com.pellemex.sprout.core.event.IRecordedEventCriteria;

public class RecordedEventSubscriberCriteria extends SubscriberCriteriaBase implements ISubscriberCriteria {
    IRecordedEventCriteria recordedEventCriteria;

    public boolean matches(ISubscriber subscriber) {
        return recordedEventCriteria.matches(subscriber);
    }

    public void setRecordedEventCriteria(IRecordedEventCriteria recordedEventCriteria) {
        this.recordedEventCriteria = recordedEventCriteria;
    }
}
