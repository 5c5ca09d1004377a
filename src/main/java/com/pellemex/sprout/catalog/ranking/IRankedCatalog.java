/*
 * A catalog that can also report the ranking computed for any of its assets.
 */
package com.pellemex.sprout.catalog.ranking;

import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.catalog.ICatalog;

public interface IRankedCatalog extends ICatalog {

	public IRanking getAssetRanking(IAsset asset);

}
