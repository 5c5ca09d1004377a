package com.pellemex.sprout.processing.service;

import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.processing.processor.IEventProcessor;
import com.pellemex.sprout.processing.queue.EventQueue;
import com.pellemex.sprout.processing.queue.IEventQueue;

import java.util.Collection;

/**
 * An event service implementation that delegates to an {@link IEventProcessor} instance.
 *
 */
public class EventProcessorService extends EventServiceBase {

	private IEventProcessor eventProcessor;

	public Collection<IEvent> request(IEvent event) {
		// A fresh queue per request keeps outputs from different requests apart. The queue itself
		// is the returned collection, and it is empty if the processor adds nothing.
		IEventQueue outputQueue = new EventQueue();
		eventProcessor.process(event, outputQueue);
		return outputQueue;
	}

	/**
	 * Inject the {@link IEventProcessor} implementation.
	 * @param eventProcessor The processor implementation.
	 */
	public void setEventProcessor(IEventProcessor eventProcessor) {
		this.eventProcessor = eventProcessor;
	}

}
