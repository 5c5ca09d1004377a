/*
 * Event whose subscriber, time stamp, types and named fields can be set. In FreeFormEvent,
 * getField returns a field's string form.
 */
package com.pellemex.sprout.core.event;

import com.pellemex.sprout.core.population.ISubscriber;

import java.util.Date;
import java.util.Map;

public interface IWritableEvent extends IEvent {
	void setSubscriber( ISubscriber s );
	void setTimeStamp( Date timeStamp );
	void setEventType( String t );
	void setRequestType( String r );
	void setField( String name, Object value );
	void setFields( Map< String, Object > props );
	Object getField( String name );
	void copyField( String name, IEvent from );
}
