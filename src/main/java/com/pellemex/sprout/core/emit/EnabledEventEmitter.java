/*
 * Wraps one emitter behind a flag. While the flag is on, every call is forwarded; while it is off,
 * calls do nothing and the count reads 0. The flag defaults to false and is read on every call.
 * Changing it between open and close therefore changes which of those calls reach the wrapped
 * emitter.
 */
package com.pellemex.sprout.core.emit;

import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.core.time.IPeriod;

public class EnabledEventEmitter implements IEventEmitter {

    private boolean enabled;
    private IEventEmitter eventEmitter;

    @Override
    public void close() {
        if (this.enabled) {
            this.eventEmitter.close();
        }
    }

    @Override
    public void emitEvent(IEvent evt) {
        if (this.enabled) {
            this.eventEmitter.emitEvent(evt);
        }
    }

    @Override
    public void flush(IPeriod period) {
        if (this.enabled) {
            this.eventEmitter.flush(period);
        }
    }

    @Override
    public long getEventCount() {
        if (this.enabled) {
            return this.eventEmitter.getEventCount();
        }
        return 0;
    }

    @Override
    public void open() {
        if (this.enabled) {
            this.eventEmitter.open();
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEventEmitter(IEventEmitter eventEmitter) {
        this.eventEmitter = eventEmitter;
    }
}
