package com.pellemex.sprout.processing.processor;

import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.processing.queue.IEventQueue;
import com.pellemex.sprout.processing.sink.IEventSink;

import java.util.List;

/**
 * Fans out events to list of event sinks until either the first or all sinks sinked the event.
 *
 */
public class EventSinksLinkEventProcess implements IEventProcessor {
	
    /**
     * The output event sinks.
     */
	private List<IEventSink> 	eventSinks;
	
    /**
     * Flag that specifies if all event sinks in the list or just the first one to match should sink the event.
     */
	private boolean 			matchAll = false;

	/**
	 * Sinks are tried in list order, and only those whose willSink returns true receive the event.
	 * An event that no sink accepts produces no output.
	 */
	public void process(IEvent event, IEventQueue outputQueue) {
		for( IEventSink eventSink : eventSinks ){
			if( eventSink.willSink(event) ) {
				eventSink.sink(event, outputQueue);

				// With matchAll false, the first accepting sink ends the loop and later sinks are
				// never asked.
				if( !matchAll ) {
					break;
				}
			}
		}
	}
	
	/**
	 * The output event sinks are applied in order.
	 * @param eventSinks The event sinks.
	 */
	public void setEventSinks(List<IEventSink> eventSinks) {
		this.eventSinks = eventSinks;
	}
	
	/**
	 * If set to <b>false</b>, then only the first matching event sink will sink the event; else if set to
	 * <b>true</b>, then all matching event sinks will sink the event.
	 * 
	 * @param matchAll Whether all matching event sinks should sink the event.
	 */
	public void setMatchAll(boolean matchAll) {
		this.matchAll = matchAll;
	}

}
