package com.pellemex.sprout.catalog.offer;

import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.core.spat.ISpat;

/**
 * An object to manage the location of a catalog for a spat.
 * 
 *
 */
public interface ICatalogLocator {

	/**
	 * Get the catalog for the given spat.
	 * @param spat	the scope of the location operation.
	 * @return	the catalog for the given spat.
	 */
	ICatalog getCatalog(ISpat spat);
}
