/*
 * Looks up offers by id using the inherited asset search.
 */
package com.pellemex.sprout.catalog.offer;

import com.pellemex.sprout.core.catalog.SetsCatalog;

/**
 * 
 * Catalog for catalog offers.
 *
 */
public class OfferCatalog extends SetsCatalog implements IOfferCatalog {

	/** {@inheritDoc} */
	public ICatalogOffer findCatalogOfferById(String coId) {
		// A null result passes through the cast, but an asset of another type with that id throws
		// ClassCastException.
		return (ICatalogOffer) findAssetById(coId);
	}
}
