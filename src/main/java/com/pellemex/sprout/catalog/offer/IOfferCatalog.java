package com.pellemex.sprout.catalog.offer;

import com.pellemex.sprout.core.catalog.ICatalog;

/**
 * A catalog of catalog offers.
 *
 */
public interface IOfferCatalog extends ICatalog {

	/**
	 * Find a catalog offer with the given id.
	 * 
	 * @param coId
	 *            the id to get catalog offer for
	 * @return the ICatalogOffer with the given id - null if not found
	 */
	ICatalogOffer findCatalogOfferById(String coId);
}
