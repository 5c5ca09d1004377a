package com.pellemex.sprout.catalog.offer;

import com.pellemex.sprout.catalog.terms.ICommercialTerms;
import com.pellemex.sprout.catalog.terms.ICommercialTermsContainer;
import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.xml.IXmlDomSerializable;

/**
 * Catalog offer can be seen to be a catalog for subscription purposes.
 *
 */
public interface ICatalogOffer extends IAsset, ICommercialTermsContainer, ICatalogProductContainer, IXmlDomSerializable {
    /**
     * Get the products bundled with the offer.
     *
     * @return the products associated with the offer.
     */
    IProductBundle getProductBundle();
    
    /**
     * Get the commercial terms associated with the offer.
     *
     * @return the commercial terms associated with the offer.
     */
    ICommercialTerms getCommercialTerms();
}
