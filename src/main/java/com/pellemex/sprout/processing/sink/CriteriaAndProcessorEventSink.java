/*
 * Sink that claims an event when its configured criteria match it, and hands each sunk event to a
 * configured processor that may write results to the output queue.
 */
package com.pellemex.sprout.processing.sink;

import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.core.event.IEventCriteria;
import com.pellemex.sprout.processing.processor.IEventProcessor;
import com.pellemex.sprout.processing.queue.IEventQueue;

public class CriteriaAndProcessorEventSink implements IEventSink {
    private IEventCriteria eventCriteria;
    private IEventProcessor eventProcessor;

    @Override
    public boolean willSink(IEvent event) {
        // Both the criteria and the processor must be set through the setters before either method
        // is called.
        return eventCriteria.matches(event);
    }

    @Override
    public boolean sink(IEvent event, IEventQueue outputTo) {
        // Reports success whatever the processor did, and does not recheck the criteria itself.
        eventProcessor.process(event, outputTo);
        return true;
    }

    public void setEventCriteria(IEventCriteria eventCriteria) {
        this.eventCriteria = eventCriteria;
    }

    public void setEventProcessor(IEventProcessor eventProcessor) {
        this.eventProcessor = eventProcessor;
    }
}
