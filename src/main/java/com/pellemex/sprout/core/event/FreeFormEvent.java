/*
 * Writable event with settable request and event types and arbitrary named fields, which are
 * appended after the standard fields. Every setter clears the cached fields, so the next read
 * rebuilds them.
 */
package com.pellemex.sprout.core.event;

import com.pellemex.sprout.core.format.Field;
import com.pellemex.sprout.core.format.IField;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class FreeFormEvent extends EventBase implements IWritableEvent {
	private String requestType, eventType;
	private Map< String, Object > props = new LinkedHashMap< String, Object >();
	
	/**
	 * Replaces the REPORT default; it is null until set, and while null REQUEST_TYPE is omitted.
	 */
	public String getRequestType() {
		return requestType;
	}
	
	public String getEventType() {
		return eventType;
	}
	
	protected void collectFields( Vector< IField > fields ) throws FieldMissingException {
		super.collectFields( fields );
		
    	for( Map.Entry< String, Object > e : props.entrySet() ) {
    	    fields.add( new Field( e.getKey(), e.getValue() ) );
		}
	}

	public void setEventType( String t ) {
		eventType = t;
		clearEventFields();
	}
	
	public void setRequestType( String r ) {
		requestType = r;
		clearEventFields();
	}

	public void setField( String name, Object value ) {
	    props.put( name, value );
	    clearEventFields();
	}
	
	/**
	 * Reads through the cached field snapshot and returns the string form, so a Double 2.5 comes
	 * back as "2.5".
	 */
	public Object getField( String name ) {
	    return getEventFields().getString( name );
	}

	public void copyField( String name, IEvent from ) {
	    // Copies the string form, so a number in the source is stored here as a String, and a
	    // missing field as null.
	    setField( name, from.getEventFields().getString( name ) );
	}
	
	/**
	 * Merges into the existing fields, and each entry clears the cache again.
	 */
	public void setFields( Map< String, Object > props ) {
	    for( Map.Entry< String, Object > entry : props.entrySet() )
	        setField( entry.getKey(), entry.getValue() );
	}
}
