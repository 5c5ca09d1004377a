/*
 * Collects events into a list, but only while recording is switched on through setRecordEvents.
 * getRecordedEvents returns the live list itself, and recorded-event criteria scan it.
 */
package com.pellemex.sprout.core.event;

import java.util.Collection;
import java.util.LinkedList;

public class BaseEventRecorder implements IEventRecorder {
    private LinkedList< IEvent > recordedEvents = new LinkedList< IEvent >();
    private boolean recordEvents = false;

    public BaseEventRecorder() {
    }
    
    public Collection< IEvent > getRecordedEvents() {
        return recordedEvents;
    }
    
    public void recordEvent( IEvent oe ) {
        // addFirst keeps the newest event at the head, so criteria iterate from most recent to
        // oldest.
        if ( recordEvents )
            recordedEvents.addFirst( oe );        
    }
    
    public void setRecordEvents( boolean re ) {
        recordEvents = re;
    }
}
