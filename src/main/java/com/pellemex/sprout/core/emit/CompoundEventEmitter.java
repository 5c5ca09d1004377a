/*
 * Forwards every call to each emitter in the configured list, in list order, so one event reaches
 * all of them. Open, close and flush are passed along the same way. The list must be set before
 * any call.
 */
package com.pellemex.sprout.core.emit;

import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.core.time.IPeriod;

import java.util.List;

public class CompoundEventEmitter implements IEventEmitter {

    List<IEventEmitter> eventEmitters;

    @Override
    public void emitEvent(IEvent event) {
        for (IEventEmitter eventEmitter : eventEmitters) {
            eventEmitter.emitEvent(event);
        }
    }

    public void open() {
        for (IEventEmitter eventEmitter : eventEmitters) {
            eventEmitter.open();
        }
    }

    public void close() {
        for (IEventEmitter eventEmitter : eventEmitters) {
            eventEmitter.close();
        }
    }

    public void flush(IPeriod period) {
        for (IEventEmitter eventEmitter : eventEmitters) {
            eventEmitter.flush(period);
        }
    }

    public void setEventEmitters(List<IEventEmitter> eventEmitters) {
        this.eventEmitters = eventEmitters;
    }

    @Override
    public long getEventCount() {
        // Each child is sent every event, so the first child's count stands for the group; an
        // empty list reports 0.
        if (eventEmitters.size() > 0) {
            return (eventEmitters.get(0).getEventCount());
        }
        return 0;
    }
}
