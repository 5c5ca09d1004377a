package com.pellemex.sprout.processing.service;

import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.processing.module.IProcessingModule;
import com.pellemex.sprout.processing.queue.EventQueue;
import com.pellemex.sprout.processing.queue.IEventQueue;

import java.util.Collection;

/**
 * An event service implementation which delegates to an instance of {@link IProcessingModule}.
 *
 */
public class ProcessingModuleService extends EventServiceBase {

    private IProcessingModule processingModule;
    private String requestQueueName = "INPUT";
    private String responseQueueName = "OUTPUT";

    public Collection<IEvent> request(IEvent event) {
        // The output queue is wired before start and the event is added after start. Stop runs
        // before the queue is returned, so the response holds whatever the module wrote by the
        // time stop returned.
        IEventQueue outputQueue = new EventQueue();
        processingModule.wireOutputQueue(responseQueueName, outputQueue);
        processingModule.start();
        // The input queue is looked up by name on every call, so the module must expose a queue
        // under requestQueueName.
        processingModule.getInputQueue(requestQueueName).add(event);
        processingModule.stop();
        return outputQueue;
    }

    /**
     * Injects the processing module.
     * @param processingModule The processing module.
     */
    public void setProcessingModule(IProcessingModule processingModule) {
        this.processingModule = processingModule;
    }

    /**
     * Optionally specifies a request queue name different from the default <i>INPUT</i>.
     * @param requestQueueName The request queue name.
     */
    public void setRequestQueueName(String requestQueueName) {
        this.requestQueueName = requestQueueName;
    }

    /**
     * Optionally specifies a response queue name different from the default <i>OUTPUT</i>.
     * @param responseQueueName The response queue name.
     */
    public void setResponseQueueName(String responseQueueName) {
        this.responseQueueName = responseQueueName;
    }

}
