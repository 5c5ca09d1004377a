package com.pellemex.sprout.subscriber.profile;

import com.pellemex.sprout.core.summary.ITechnicalSummary;

/**
 * Aggregates values of type {@link Object} into a single value.
 */
public interface IValueAggregator extends ITechnicalSummary {
    /** Reset the contained value, preparing for next aggregation. */
    void reset();
    
    /** Aggregate this value into the associated value. */
    void aggregate(Object value);
    
    /** The aggregated single value. */
    Comparable getValue();

    /** Makes a clone of this {@link IValueAggregator}, optionally resetting its value. */
    IValueAggregator createClone(boolean reset);
}
