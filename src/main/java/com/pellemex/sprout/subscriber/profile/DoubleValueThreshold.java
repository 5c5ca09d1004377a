/*
 * Tests a value against an inclusive lower bound. A Double equal to or above the threshold passes;
 * anything else, including null, fails. The no-argument constructor leaves the threshold at 0.
 */
package com.pellemex.sprout.subscriber.profile;

/** Assumes the values are of type Double. */
public class DoubleValueThreshold implements IValueThreshold {
    private double threshold;

    public DoubleValueThreshold() {
    }

    public DoubleValueThreshold(double threshold) {
        this.threshold = threshold;
    }
    
    @Override
    public boolean isAboveThreshold(Object value) {
        if (value instanceof Double) {
            return ((Double) value).doubleValue() >= threshold;
        } else {
            return false;
        }
    }
    
    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }
}
