/*
 * Combines recorded-event criteria with logical AND over the same recorder: it passes only if
 * every listed criterion passes.
 */
package com.pellemex.sprout.core.event;

import java.util.List;

public class CompoundRecordedEventCriteria implements IRecordedEventCriteria {
    IRecordedEventCriteria[] criteriaList;

    /**
     * Returns false at the first failing criterion, and an empty list always passes.
     */
    public boolean matches( IEventRecorder recorder ) {
        for( int n = 0; n < criteriaList.length; n++ ) {
            if ( !criteriaList[ n ].matches( recorder ) )
                return false;
        }
        
        return true;
    }
 
    /**
     * Copies the list into an array, so later changes to the list do not affect matching.
     */
    public void setCriteriaList( List< IRecordedEventCriteria > ecl ) {
        this.criteriaList = ecl.toArray( new IRecordedEventCriteria[ 0 ] );
    }
}
