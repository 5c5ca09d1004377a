package com.pellemex.sprout.catalog.offer;

import com.pellemex.sprout.core.catalog.ICatalog;

/**
 * The product catalog contains a collection of catalog products.
 *
 */
public interface IProductCatalog extends ICatalog {

	/**
	 * Find a catalog product with the given id.
	 * 
	 * @param cpId
	 *            the id to get catalog product for
	 * @return the ICatalogProduct with the given id - null if not found
	 */
	ICatalogProduct findCatalogProductById(String cpId);
}
