package com.pellemex.sprout.processing.module;

import com.pellemex.sprout.core.event.IEvent;

/**
 * Processing module that simply passes incoming events on to the output queue.
 */
public class PassThroughProcessingModule extends One2OneProcessorModule {

    public void consume(IEvent event) {
        getOutputQueue().add(event);
    }
}
