/*
 * Computes a relevancy value of any type for a spat.
 */
package com.pellemex.sprout.selling.nba.mod;

import com.pellemex.sprout.core.spat.ISpat;

public interface IRelevancyEvaluator {
	Object getRelevancy(ISpat spat);
}
