package com.pellemex.sprout.selling.tagging;

import com.pellemex.sprout.core.summary.ITechnicalSummary2;

/**
 * A control for a column to be used in tags. <br>
 * Controls typically aim to reduce, transform, value.
 *
 */
public interface ITagColumnControl extends ITechnicalSummary2 {
	
	/**
	 * 
	 * @param value
	 * @return
	 */
	public Object getValue(Object value);
}
