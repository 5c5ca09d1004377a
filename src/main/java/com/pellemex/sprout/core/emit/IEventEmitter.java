/*
 * Lifecycle of an event sink: open it, emit events, flush once per period, then close, with a
 * running count of events.
 */
package com.pellemex.sprout.core.emit;

import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.core.time.IPeriod;

public interface IEventEmitter {

    public void open();
    public void close();
    public void flush(IPeriod period);

    public void emitEvent(IEvent evt);
    public long getEventCount();
}
