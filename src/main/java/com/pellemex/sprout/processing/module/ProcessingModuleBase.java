/*
 * Holds the named input and output queue maps that modules share: subclasses declare inputs,
 * network wiring fills outputs, and unknown names give null.
 */
package com.pellemex.sprout.processing.module;

import com.pellemex.sprout.processing.queue.IConsumerEventQueue;
import com.pellemex.sprout.processing.queue.IEventQueue;

import java.util.HashMap;
import java.util.Map;

public abstract class ProcessingModuleBase implements IProcessingModule {

    private Map<String, IConsumerEventQueue> inputs = new HashMap<String, IConsumerEventQueue>();

    private Map<String, IEventQueue> outputs = new HashMap<String, IEventQueue>();

    public IEventQueue getInputQueue(String name) {
        return this.inputs.get(name);
    }

    /**
     * Replaces any existing wiring for the name and returns the queue it held, or null if the name
     * was unwired.
     */
    public IEventQueue wireOutputQueue(String name, IEventQueue outputQueue) {
        IEventQueue ret = this.outputs.get(name);
        this.outputs.put(name, outputQueue);
        return ret;
    }

    protected void declareInputQueue(String name, IConsumerEventQueue inputQueue) {
        this.inputs.put(name, inputQueue);
    }

    protected IEventQueue getOutputQueue(String name) {
        return this.outputs.get(name);
    }
}
