package com.pellemex.sprout.core.event;

import com.pellemex.sprout.core.format.IFormatter;
import com.pellemex.sprout.core.population.ISubscriber;

import java.util.Date;

/**
 * Comparable order: EventBase orders by time stamp, then subscriber id.
 */
public interface IEvent extends Comparable< IEvent > {
    /**
     * Request type values. EventBase returns REPORT unless a subclass overrides it.
     */
    String REPORT = "report";
    String PROPOSE = "propose";
    String RESERVE = "reserve";
    String COMMIT = "commit";
    String COMMUNICATE = "communicate";
    
	/**
	 * Formats an event in a user defined fashion
	 * @param fmt an object responsible for formatting the event
	 * @return a String representation of the formatted event. 
	 */
	String format( IFormatter fmt ) throws FieldMissingException;
	
	/** 
	 * @return the date/time when the event occurred.
	 */
	Date getTimeStamp();
	
	/**
	 * @return the subscriber that was involved in the event
	 */
	ISubscriber getSubscriber();

	/**
	 * @return the event type
	 */
	String getEventType();
	
	/**
	 * @return the request type
	 */
	String getRequestType();
    
    /**
     * @return the event fields
     */
    IEventFields getEventFields();
}
