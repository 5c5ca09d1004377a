/*
 * Gives a module one consumer queue, registered as INPUT, and feeds its events to the subclass's
 * consume method once start hands this module to the queue as its consumer.
 */
package com.pellemex.sprout.processing.module;

import com.pellemex.sprout.processing.queue.ConsumerEventQueue;
import com.pellemex.sprout.processing.queue.IConsumerEventQueue;
import com.pellemex.sprout.processing.queue.IEventConsumer;

public abstract class OneInputProcessorModule extends ProcessingModuleBase implements IEventConsumer {

    private IConsumerEventQueue inputQueue;

    public static final String INPUT_NAME = "INPUT";

    /**
     * Registration happens at construction so the queue can be looked up and wired before start.
     */
    public OneInputProcessorModule() {
        this.inputQueue = new ConsumerEventQueue();
        declareInputQueue(INPUT_NAME, this.inputQueue);
    }

    public void start() {
        this.inputQueue.start(this);
    }

    public void stop() {
        this.inputQueue.stop();
    }

    protected IConsumerEventQueue getInputQueue() {
        return this.inputQueue;
    }
}
