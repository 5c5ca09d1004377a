package com.pellemex.sprout.core.event;

/**
 * Used for testing whether a series of events fulfill some desired criteria.
 */
public interface IRecordedEventCriteria {
    /**
     * The result may depend on every event the recorder holds.
     */
    boolean matches( IEventRecorder eventRecorder );    
}
