/*
 * Subscriber criterion that accepts every subscriber unconditionally.
 */
package com.pellemex.sprout.core.population;

public class AlwaysMatchesCriteria extends SubscriberCriteriaBase implements ISubscriberCriteria {
    public boolean matches(ISubscriber subscriber) {
        return true;
    }
}
