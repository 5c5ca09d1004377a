package com.pellemex.sprout.catalog.offer;

import com.pellemex.sprout.catalog.terms.ICommercialTerms;
import com.pellemex.sprout.catalog.terms.ICommercialTermsContainer;
import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.xml.IXmlDomSerializable;

/**
 * Catalog Offer Products are catalog items which represent a product or
 * capability in a catalog offer.
 * 
 * 
 */
public interface ICatalogProduct extends IAsset, ICommercialTermsContainer, IXmlDomSerializable {

	/**
	 * Get the product's commercial terms.
	 * 
	 * @return the product's commercial terms.
	 */
	ICommercialTerms getCommercialTerms();
}
