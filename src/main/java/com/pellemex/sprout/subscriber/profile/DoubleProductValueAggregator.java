/*
 * Multiplies each non-null value, first converted to Double, into a running product that starts at
 * 1. So 2.0 then 3.0 gives 6.0, and null values are skipped.
 */
package com.pellemex.sprout.subscriber.profile;

/** Aggregates values by building the product. */
public class DoubleProductValueAggregator extends DoubleValueAggregatorBase {
    public DoubleProductValueAggregator() {
        initialValue = 1d;
        reset();
    }

    @Override
    public void aggregate(Object val) {
        if (val != null) {
            value *= (Double) doubleValueType.foldIntoType(val);
        }
    }

    @Override
    public String getTechnicalSummary() {
        return "*";
    }
}
