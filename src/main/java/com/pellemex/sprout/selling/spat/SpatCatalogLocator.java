/*
 * Finds the catalog of a spat for catalog-offer code. A spat implementing IHasCatalog returns its
 * catalog, and any other spat gives null.
 */
package com.pellemex.sprout.selling.spat;

import com.pellemex.sprout.catalog.offer.ICatalogLocator;
import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.core.catalog.IHasCatalog;
import com.pellemex.sprout.core.spat.ISpat;

/**
 * Gets the catalog of a spat.
 *
 */
public class SpatCatalogLocator implements ICatalogLocator {

	@Override
	public ICatalog getCatalog(ISpat spat) {
		if (spat instanceof IHasCatalog) {
			return ((IHasCatalog) spat).getCatalog();
		}
		return null;
	}

}
