/*
 * Checks that the events picked out by a series criterion match a list of element criteria one by
 * one, in recorder order.
 */
package com.pellemex.sprout.core.event;

import java.util.List;

public class EventSeriesCriteria implements IRecordedEventCriteria {
    private IEventCriteria seriesEventCriteria;
    private IEventCriteria[] elementsEventCriteria;

    /**
     * Example: with elements [A, B], the first series event must match A and the second must match
     * B. Later series events are not checked, and fewer than two series events fails.
     */
    public boolean matches( IEventRecorder eventRecorder ) {
        int currentElement = 0;
        for( IEvent event : eventRecorder.getRecordedEvents() ) {
            if ( seriesEventCriteria.matches( event ) ) {
                if ( currentElement < elementsEventCriteria.length && !elementsEventCriteria[ currentElement ].matches( event ) )
                    return false;
                
                ++currentElement;
            }
        }
        
        return ( currentElement >= elementsEventCriteria.length );
    }
    
    public void setSeriesEventCriteria( IEventCriteria sec ) {
        seriesEventCriteria = sec;
    }
    
    public void setElementsEventCriteria( List< IEventCriteria > lec ) {
        elementsEventCriteria = lec.toArray( new IEventCriteria[ 0 ] );
    }
}
