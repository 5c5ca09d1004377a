package com.pellemex.sprout.processing.queue;

import com.pellemex.sprout.core.event.FreeFormEvent;
import com.pellemex.sprout.core.event.IEvent;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Extends {@link java.util.concurrent.LinkedBlockingQueue} to provide a thread based queue, whose main reason
 * is to provide a queue semantics as well as functionality to add a consumer and terminate it when the queue is 
 * drained. The consumer of interest must implement 
 * {@link IEventConsumer} interface.
 *
 */
public class ConsumerEventQueue extends LinkedBlockingQueue<IEvent> implements IConsumerEventQueue {

    /**
     * Sentinel which marks the end of the queue, when the queue is being drained.
     */
	class StopEvent extends FreeFormEvent {
		StopEvent() {
			setEventType("__STOP");
		}
	}
	
	/**
	 * Worker thread class.
	 */
	class Worker extends Thread {
		
        /**
         * The consumer of all events put on the queue.
         */
		private IEventConsumer consumer;
		
		@Override
        public void run(){
			boolean exit = false;
			
			try {
				
				while( !exit ){
					IEvent event = take();
					// The sentinel is recognised by its class, not its event type. An ordinary
					// event typed "__STOP" is still consumed.
					if( event instanceof StopEvent ){
						exit = true;
					}
					else {
						try {
							consumer.consume(event);
						}
						catch( RuntimeException e ){
							e.printStackTrace();
						}
					}
				}
			}
			catch( Exception e ){
				// An interrupt while waiting in take ends the worker without draining the queue.
				e.printStackTrace();
			}
		}
		
		/**
		 * Sets the consumer of all events in the queue.
		 * @param consumer The consumer.
		 */
		public void setConsumer(IEventConsumer consumer) {
			this.consumer = consumer;
		}
	}
	
    /**
     * The work thread.
     */
	private Worker worker = new Worker();

	public synchronized void start(IEventConsumer consumer) {
		worker = new Worker();
		worker.setConsumer(consumer);
		worker.start();
	}

	public synchronized void stop() {
		try {
			// The sentinel goes to the tail, so events queued before stop are consumed first. The
			// join waits for that to finish.
			put(new StopEvent());
			worker.join();
		}
		catch( Exception e ){
			e.printStackTrace();
		}
	}

}
