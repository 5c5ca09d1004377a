/*
 * Base for per-event criteria that also counts the matching events in a recorder. Counting is
 * limited to an optional date period, and the count is checked against optional bounds. Subclasses
 * supply matches(IEvent).
 */
package com.pellemex.sprout.core.event;

import com.pellemex.sprout.core.time.IDatePeriod;
import com.pellemex.sprout.core.utils.DateUtils;

public abstract class EventCriteriaBase implements IRecordedEventCriteria, IEventCriteria {
    /**
     * -1 means no bound, for both minCount and maxCount.
     */
    private int minCount = -1;
    private int maxCount = -1;
    private IDatePeriod datePeriod;
    
    public boolean matches( Object o ) {
        if ( o instanceof IEvent )
            return matches( ( IEvent ) o );
            
        return false;
    }
      
    public boolean matches( IEventRecorder recorder ) {
        int counted = 0;
        
        for( IEvent e : recorder.getRecordedEvents() ) {
            // The date-period test runs first, so matches(e) is called only for events inside the
            // period.
            if (    ( datePeriod == null || datePeriod.contains( DateUtils.toCalendar( e.getTimeStamp() ) ) ) &&
                    matches( e ) )
                ++counted;
        }
        
        // without explicit bounds at least one matching event is required
        if ( minCount == -1 && maxCount == -1 ) {
            return ( counted > 0 );
        }
        
        // Example: with minCount 1, maxCount -1 and 3 matches the check passes; setting maxCount
        // to 2 would fail it.
        if ( minCount != -1 && counted < minCount )
            return false;

        if ( maxCount != -1 && counted > maxCount )
            return false;

        return true;
    }

    /**
     * Example: setCount(2) requires exactly two matching events.
     */
    public void setCount( int ct ) {
        minCount = maxCount = ct;
    }
     
    public void setMaxCount( int ct ) {
        maxCount = ct;
    }

    public void setMinCount( int ct ) {
        minCount = ct;
    }

    public void setDatePeriod( IDatePeriod dp ) {
        datePeriod = dp;
    }
}
