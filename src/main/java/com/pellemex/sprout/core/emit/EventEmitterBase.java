/*
 * Base for emitters that use a formatter. It holds that formatter and a running count. Its
 * emitEvent counts the event and records it with the event's subscriber, so subclasses call super
 * to keep both.
 */
package com.pellemex.sprout.core.emit;

import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.core.format.IFormatter;

public abstract class EventEmitterBase implements IEventEmitter {

    protected IFormatter formatter;

    public void setFormatter(IFormatter formatter) {
        this.formatter = formatter;
    }

    protected long eventCount = 0;


    @Override
    public void emitEvent(IEvent event) {
        eventCount++;
        event.getSubscriber().recordEvent(event);
    }

    public long getEventCount() {
        return eventCount;
    }

}
