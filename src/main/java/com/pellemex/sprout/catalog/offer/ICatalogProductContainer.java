package com.pellemex.sprout.catalog.offer;

import com.pellemex.sprout.core.general.IContainer;

/**
 * Implemented by item which offer containment of catalog products.
 * 
 *
 */
public interface ICatalogProductContainer extends IContainer {
	/**
	 * Check whether object contains a particular catalog product.
	 * 
	 * @param cp
	 *            the catalog product to check.
	 * 
	 * @return	true if object contains the catalog product.
	 */
	boolean contains(ICatalogProduct cp);
}
