/*
 * Matches a single event by an optional event type, an optional request type and optional field
 * patterns. A null setting is skipped, and every setting that is present must hold.
 */
package com.pellemex.sprout.core.event;

import com.pellemex.sprout.core.criteria.CriteriaBase;

import java.util.Map;

public class EventCriteria extends CriteriaBase implements IEventCriteria {
	private String eventType;
	private String requestType;
	private Map< String, String > fields;
	
	/**
	 * Objects that are not events never match.
	 */
	public boolean matches( Object o ) {
		if ( o instanceof IEvent )
			return matches( ( IEvent ) o );

		return false;
	}
	
	public boolean matches( IEvent e ) {
		// An event whose type is null fails whenever an event type is set.
		if ( eventType != null && !eventType.equals( e.getEventType() ) )
			return false;

		if ( requestType != null && !requestType.equals( e.getRequestType() ) )
			return false;
			
		if ( fields != null ) {
			for( Map.Entry< String, String > entry : fields.entrySet() ) {
				String field = entry.getKey();
				String pattern = entry.getValue();

				// Reads from the event's cached fields; a missing field gives null, which is
				// passed to exprMatch with the pattern.
				String value = e.getEventFields().getString( field );

				if ( !exprMatch( pattern, value ) )
					return false;
			}
		}
		return true;
	}
	
	public void setEventType( String et ) {
		eventType = et;
	}

	public void setRequestType( String rt ) {
		requestType = rt;
	}

	public void setFields( Map< String, String > fields ) {
		this.fields = fields;
	}
}
