/*
 * Ranks by an attribute read from the spat's agent rather than its product, reusing the inherited
 * lookup, default and formatting.
 */
package com.pellemex.sprout.catalog.ranking;

import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.core.spat.ISpat;

public class AgentAttributeRankingDimension extends AssetAttributeRankingDimension {

	@Override
	protected IAttributes getAttributes(ISpat spat) {
		return spat.getAgent();
	}
	
}
