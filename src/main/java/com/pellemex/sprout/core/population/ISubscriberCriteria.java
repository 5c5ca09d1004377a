/*
 * Criterion that decides whether a given subscriber matches.
 */
package com.pellemex.sprout.core.population;

import com.pellemex.sprout.core.criteria.ICriteria;

public interface ISubscriberCriteria extends ICriteria {
	boolean matches(ISubscriber subscriber);
}
