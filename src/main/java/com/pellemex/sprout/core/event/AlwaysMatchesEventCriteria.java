/*
 * Criterion that accepts every event; only the inherited count and date-period limits can reject.
 */
package com.pellemex.sprout.core.event;

public class AlwaysMatchesEventCriteria extends EventCriteriaBase {

    public boolean matches(IEvent e) {
        return true;
    }    
}
