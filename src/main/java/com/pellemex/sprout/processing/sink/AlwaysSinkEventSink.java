/*
 * Accepts every event: willSink always answers true, and sink returns true without processing the
 * event or putting anything on the output queue.
 */
package com.pellemex.sprout.processing.sink;

import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.processing.queue.IEventQueue;

public class AlwaysSinkEventSink implements IEventSink {
    @Override
    public boolean willSink(IEvent event) {
        return true;
    }

    @Override
    public boolean sink(IEvent event, IEventQueue outputTo) {
        return true;
    }
}
