/*
 * Emitter that counts events and discards them. Open, close and flush do nothing, and the count
 * starts at zero.
 */
package com.pellemex.sprout.core.emit;

import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.core.time.IPeriod;

public class NullEventEmitter implements IEventEmitter {

    private long eventCount;

    @Override
    public void open() {

    }

    @Override
    public void close() {

    }

    @Override
    public void flush(IPeriod period) {

    }

    @Override
    public void emitEvent(IEvent event) {
        eventCount++;
    }

    @Override
    public long getEventCount() {
        return eventCount;
    }
}
