package com.pellemex.sprout.processing.queue;

import com.pellemex.sprout.core.event.IEvent;

import java.util.concurrent.BlockingQueue;

/**
 * A blocking event queue with a worker thread inside it that hands the queued events to a consumer.
 *
 */
public interface IConsumerEventQueue extends IEventQueue, BlockingQueue<IEvent> {

	/**
	 * Launched the worker thread to take elements out of the queue and send them to the queue 
	 * consumer.
	 * @param consumer The consumer to get every event.
	 */
	void start(IEventConsumer consumer);
	
	/**
	 * Stops the worker thread. Implementations should not return before the pending 
	 * events have been consumed.
	 * 
	 */
	void stop();
		
}
