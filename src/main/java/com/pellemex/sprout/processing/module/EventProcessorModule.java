/*
 * Hands each input event to the injected processor together with the OUTPUT queue, leaving the
 * processor to decide what, if anything, goes out.
 */
package com.pellemex.sprout.processing.module;

import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.processing.processor.IEventProcessor;

public class EventProcessorModule extends One2OneProcessorModule {

    private IEventProcessor eventProcessor;

    public void consume(IEvent event) {
        this.eventProcessor.process(event, getOutputQueue());
    }

    public void setEventProcessor(IEventProcessor eventProcessor) {
        this.eventProcessor = eventProcessor;
    }

}
