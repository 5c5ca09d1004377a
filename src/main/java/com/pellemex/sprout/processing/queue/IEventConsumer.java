package com.pellemex.sprout.processing.queue;

import com.pellemex.sprout.core.event.IEvent;

/**
 * Interface for consuming events off a queue AND PROCESSING/HANDLING THEM.
 *
 */
public interface IEventConsumer {

	/**
	 * Drops off an event. It then has the responsibility to process it.
	 * @param event The event taken off the queue.
	 */
	void consume(IEvent event);
	
}
