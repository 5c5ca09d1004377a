/*
 * Adds each non-null value, first converted to Double, to a running total that starts at 0. So 2.0
 * then 3.0 gives 5.0, and null values are skipped.
 */
package com.pellemex.sprout.subscriber.profile;

/** Aggregates values by summation. */
public class DoubleSumValueAggregator extends DoubleValueAggregatorBase {
    public DoubleSumValueAggregator() {
        initialValue = 0d;
        reset();
    }

    @Override
    public void aggregate(Object val) {
        if (val != null) {
            value += (Double) doubleValueType.foldIntoType(val);
        }
    }

    @Override
    public String getTechnicalSummary() {
        return "+";
    }
}
