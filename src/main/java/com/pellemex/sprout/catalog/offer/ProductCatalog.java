/*
 * Looks up products by id using the inherited asset search.
 */
package com.pellemex.sprout.catalog.offer;

import com.pellemex.sprout.core.catalog.SetsCatalog;

public class ProductCatalog extends SetsCatalog implements IProductCatalog {

	/** {@inheritDoc} */
	public ICatalogProduct findCatalogProductById(String cpId) {
		// A null result passes through the cast; a non-product asset throws ClassCastException.
		return (ICatalogProduct) findAssetById(cpId);
	}

}
