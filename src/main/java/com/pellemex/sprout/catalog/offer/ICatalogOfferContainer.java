package com.pellemex.sprout.catalog.offer;

import com.pellemex.sprout.core.general.IContainer;

/**
 * An item able to contain catalog offers.
 * 
 * 
 */
public interface ICatalogOfferContainer extends IContainer {

	/**
	 * Check whether object contains a particular catalog offer.
	 * 
	 * @param offer
	 *            the catalog offer to check.
	 * 
	 * @return	true if item contains the catalog offer.
	 */
	boolean contains(ICatalogOffer offer);
}
