/*
 * A tag column that scores 1.0 when the subscriber criteria match the spat's subscriber and 0.0
 * otherwise. It reports no dependencies and summarises itself with the criteria's toString.
 */
package com.pellemex.sprout.selling.tagging;

import com.pellemex.sprout.core.general.NameLabelBase;
import com.pellemex.sprout.core.population.ISubscriberCriteria;
import com.pellemex.sprout.core.spat.ISpat;

import java.util.LinkedList;
import java.util.List;

/**
 * Evaluate a subscriber condition
 * @see ISubscriberCriteria
 *
 */
public class SusbcriberCriteriaTagColumn extends NameLabelBase implements ITagColumn {

	private ISubscriberCriteria criteria;

	@Override
	public Object getValue(ISpat spat) {
		// The criteria must be set before evaluation, because it is dereferenced without a check.
		return criteria.matches(spat.getSubscriber()) ? 1.0 : 0.0;
	}

	/**
	 * 
	 * @param criteria
	 */
	public void setCriteria(ISubscriberCriteria criteria) {
		this.criteria = criteria;
	}

	@Override
	public List<String> getDependencies() {
		// no dependencies are resolved from the criteria
		return new LinkedList<>();
	}

	@Override
	public String getTechnicalSummary() {
		return criteria.toString();
	}

}
