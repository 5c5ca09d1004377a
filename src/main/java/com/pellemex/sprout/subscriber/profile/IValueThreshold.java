package com.pellemex.sprout.subscriber.profile;

/**
 * Decides whether a value is above a threshold.
 */
public interface IValueThreshold {
    /**
     * The Double implementation counts equality as above and any other type as below.
     */
    boolean isAboveThreshold(Object value);
}
