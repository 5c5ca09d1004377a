/*
 * Base for events that holds a time stamp, taken at construction, and a subscriber, and turns them
 * into named fields. format has collectFields fill a vector, which subclasses extend by overriding
 * and calling super, then hands the array to the formatter. getEventFields builds an
 * EventFieldsImpl, which itself calls format, and caches it until a setter calls clearEventFields.
 * compareTo orders events by time stamp, then by subscriber id.
 */
package com.pellemex.sprout.core.event;

import com.pellemex.sprout.core.format.Field;
import com.pellemex.sprout.core.format.IField;
import com.pellemex.sprout.core.format.IFormatter;
import com.pellemex.sprout.core.population.ISubscriber;

import java.util.Date;
import java.util.Vector;

public abstract class EventBase implements IEvent {
    private Date timeStamp = new Date();
    private ISubscriber subscriber;
    
    // Storage for method IEvent.getEventFields
    private IEventFields eventFields = null;
    
    /**
     * Subclasses call this first, so the standard fields come before their own.
     */
    protected void collectFields( Vector< IField > fields ) throws FieldMissingException {
        // only bother to store non null fields
        if ( timeStamp != null )
            fields.add( new Field( "TIME_STAMP", timeStamp ) );

        if ( subscriber != null )
            fields.add( new Field( "SUBSCRIBER_ID", subscriber.getId() ) );

        String val;
        if ( ( val = getRequestType() ) != null )
            fields.add( new Field( "REQUEST_TYPE", val ) );

        if ( ( val = getEventType() ) != null )
            fields.add( new Field( "EVENT_TYPE", val ) );
    }
  
    public String format( IFormatter fmt ) throws FieldMissingException {
        Vector< IField > fields = new Vector< IField >();

        collectFields( fields );

        // The formatter receives fields in collection order: time stamp, subscriber id, request
        // type, event type, then any subclass fields.
        return fmt.format( fields.toArray( new IField[ 0 ] ) );
    }
    
    public void setSubscriber( ISubscriber subscriber ) {
        this.subscriber = subscriber;
        clearEventFields();
    }
    
    public void setTimeStamp( Date ts ) {
        this.timeStamp = ts;
        clearEventFields();
    }
    
    public ISubscriber getSubscriber() {
        return subscriber;
    }
    
    public Date getTimeStamp() {
        return timeStamp;
    }
    
    /**
     * Default request type; subclasses may override it, including with null, which drops
     * REQUEST_TYPE from the fields.
     */
    public String getRequestType() {
        return IEvent.REPORT;
    }

    /**
     * Synchronized with clearEventFields, so a rebuild and an invalidation cannot interleave on
     * the cached instance.
     */
    public synchronized IEventFields getEventFields() {
        if ( eventFields == null )
            eventFields = new EventFieldsImpl( this );

        return eventFields;
    }

    // Called by the setters: getEventFields collects the changed fields again
    protected synchronized void clearEventFields() {
        eventFields = null;
    }
    
    /**
     * Example: equal time stamps with subscriber ids "A" and "B" give a negative result. If either
     * subscriber is null, equal stamps compare as 0.
     */
    public int compareTo( IEvent oe ) {
        Date otherTS = oe.getTimeStamp();

        if ( timeStamp.before( otherTS ) ) 
            return -1;
        
        if ( timeStamp.after( otherTS ) )
            return 1;
        
        if ( subscriber != null && oe.getSubscriber() != null )
            return subscriber.getId().compareTo( oe.getSubscriber().getId() );

        return 0;
    }    
}
