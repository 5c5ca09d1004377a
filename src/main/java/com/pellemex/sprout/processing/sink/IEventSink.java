/*
 * Contract for a consumer that first says whether it will take an event, then sinks it, possibly
 * emitting events onto an output queue.
 */
package com.pellemex.sprout.processing.sink;

import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.processing.queue.IEventQueue;

public interface IEventSink {
    boolean willSink(IEvent event);

    boolean sink(IEvent event, IEventQueue outputTo);
}
