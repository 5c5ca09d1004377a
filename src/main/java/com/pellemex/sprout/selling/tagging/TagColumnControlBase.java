package com.pellemex.sprout.selling.tagging;

import com.pellemex.sprout.core.summary.ITechnicalSummary;

/**
 * Base of the tag column controls: the technical summary defaults to the
 * control's class name.
 */
public abstract class TagColumnControlBase implements ITagColumnControl, ITechnicalSummary {

	public String getTechnicalSummary() {
		return getClass().getSimpleName();
	}
}
