/*
 * Produces the ranking of a catalog asset across its ranking dimensions.
 */
package com.pellemex.sprout.catalog.ranking;

import com.pellemex.sprout.core.catalog.IAsset;

public interface IAssetRanker {
	
	public IRanking getRanking(IAsset asset);

}
