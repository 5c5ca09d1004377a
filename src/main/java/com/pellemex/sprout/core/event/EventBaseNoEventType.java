/*
 * Event base whose event type is null, so collectFields omits EVENT_TYPE.
 */
package com.pellemex.sprout.core.event;

public abstract class EventBaseNoEventType extends EventBase {
    public String getEventType() {
        return null;
    }
}
