/*
 * Combines event criteria with logical AND: an event matches only when every listed criterion
 * matches it.
 */
package com.pellemex.sprout.core.event;

import java.util.List;

public class CompoundEventCriteria extends EventCriteriaBase {
    IEventCriteria[] criteriaList;
    
    /**
     * Stops at the first failing criterion, and an empty list matches every event. setCriteriaList
     * must run first, because the array starts null.
     */
    public boolean matches( IEvent e ) {
        for( int n = 0; n < criteriaList.length; n++ ) {
            if ( !criteriaList[ n ].matches( e ) )
                return false;
        }
        
        return true;
    }

    public void setCriteriaList( List< IEventCriteria > ecl ) {
        this.criteriaList = ecl.toArray( new IEventCriteria[ 0 ] );
    }
}
