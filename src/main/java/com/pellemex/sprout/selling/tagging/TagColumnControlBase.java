package com.pellemex.sprout.selling.tagging;

import com.pellemex.sprout.core.summary.ITechnicalSummary;

/**
 * Base of the tag column controls: the technical summaries default to the
 * control's class name.
 */
public abstract class TagColumnControlBase implements ITagColumnControl, ITechnicalSummary {

	public abstract Object getValue(Object value);

	public String getTechnicalSummary() {
		return getClass().getSimpleName();
	}

	public String getTechnicalSummary2(String with2) {
		return with2 + " " + getTechnicalSummary();
	}
}
