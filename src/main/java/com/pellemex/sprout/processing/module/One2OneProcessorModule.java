/*
 * Base for modules with one input and a single output named OUTPUT; getOutputQueue returns null
 * until that name is wired.
 */
package com.pellemex.sprout.processing.module;

import com.pellemex.sprout.processing.queue.IEventConsumer;
import com.pellemex.sprout.processing.queue.IEventQueue;

public abstract class One2OneProcessorModule extends OneInputProcessorModule implements IEventConsumer {

    public static final String OUTPUT_NAME = "OUTPUT";

    protected IEventQueue getOutputQueue() {
        return getOutputQueue(OUTPUT_NAME);
    }
}
