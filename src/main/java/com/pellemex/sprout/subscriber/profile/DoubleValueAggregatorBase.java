/*
 * Supplies the shared state for double aggregators: a running value and the initial value that
 * reset restores. It also provides shallow cloning, so independent aggregations can start from one
 * configured aggregator.
 */
package com.pellemex.sprout.subscriber.profile;

/** Basic skeletal implementation for doubles. */
public abstract class DoubleValueAggregatorBase implements IValueAggregator, Cloneable {
    protected double initialValue;
    protected double value;
    protected static IValueType doubleValueType = new DoubleValueType();
    
    @Override
    public Comparable getValue() {
        return new Double(value);
    }

    @Override
    public void reset() {
        this.value = initialValue;
    }

    /**
     * The new initial value only takes effect at the next reset.
     */
    public void setInitialValue(double initialValue) {
        this.initialValue = initialValue;
    }

    @Override
    public void aggregate(Object val) {
    }

    @Override
    public IValueAggregator createClone(boolean reset) {
        try {
            // Object.clone copies both doubles. A clone made without reset continues from the
            // current value, so a sum at 5 starts its clone at 5.
            IValueAggregator clone = (IValueAggregator) super.clone();
            if (reset) {
                clone.reset();
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
