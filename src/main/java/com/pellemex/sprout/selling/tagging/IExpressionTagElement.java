/*
 * Describes a tag expression node that computes a value from a spat and describes itself.
 */
package com.pellemex.sprout.selling.tagging;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.summary.ITechnicalSummary;

public interface IExpressionTagElement extends ITechnicalSummary {
	
	public Object getValue(ISpat spat);

}
