/*
 * Holds events and passes them on in sorted order. emitEvent only stores each event. flush sorts
 * the buffer by the events' compareTo, sends each event to the wrapped emitter, clears the buffer
 * and then flushes the wrapped emitter. Sorting is done per flush, so order holds within one
 * period's batch but not across batches.
 */
package com.pellemex.sprout.core.emit;

import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.core.time.IPeriod;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

public class SortedBucketEventEmitter implements IEventEmitter {

    private IEventEmitter eventEmitter;
    private Vector<IEvent> buffer = new Vector<IEvent>();

    @Override
    public void emitEvent(IEvent evt) {
        buffer.add(evt);
    }

    @Override
    public void flush(IPeriod period) {

        IEvent[] events = buffer.toArray(new IEvent[0]);
        Arrays.sort(events, new Comparator<IEvent>() {

            public int compare(IEvent o0, IEvent o1) {
                return o0.compareTo(o1);
            }
        });
        for (int n = 0; n < events.length; n++) {
            eventEmitter.emitEvent(events[n]);
        }
        buffer.clear();
        eventEmitter.flush(period);
    }

    @Override
    public long getEventCount() {
        // Adds buffered events not yet passed on, so the total covers every event accepted.
        return (eventEmitter.getEventCount() + buffer.size());
    }

    @Override
    public void open() {
        eventEmitter.open();
    }

    @Override
    public void close() {
        eventEmitter.close();
    }

    public void setEventEmitter(IEventEmitter eventEmitter) {
        this.eventEmitter = eventEmitter;
    }
}
