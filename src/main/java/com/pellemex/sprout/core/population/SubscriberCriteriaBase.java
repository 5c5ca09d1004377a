/*
 * Narrows generic matching to subscribers. Anything that is not an ISubscriber, including null,
 * never matches; subscribers go to the subclass's typed matches.
 */
package com.pellemex.sprout.core.population;

import com.pellemex.sprout.core.criteria.CriteriaBase;

public abstract class SubscriberCriteriaBase extends CriteriaBase implements ISubscriberCriteria {
	@Override
	public boolean matches(Object obj) {
		if (obj instanceof ISubscriber) {
			return matches((ISubscriber)obj);
		}
		return false;
	}
}
