package com.pellemex.sprout.processing.processor;

import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.processing.queue.IEventQueue;

/**
 * Interface for classes responsible to process input events and generate output events based
 * on business rules or processing logic.
 */
public interface IEventProcessor {

	/**
	 * Processes the input event and drops new events to the output queue.
	 * 
	 * @param event The input event.
	 * @param outputQueue The queue to which the processor should add new events.
	 */
	void process(IEvent event, IEventQueue outputQueue);
	
}
