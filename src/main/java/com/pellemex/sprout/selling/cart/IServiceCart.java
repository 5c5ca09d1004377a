/*
 * Top-level cart: a root folder plus attributes and one commercial-terms object; it can be
 * searched for offers and products and serialized to XML.
 */
package com.pellemex.sprout.selling.cart;

import com.pellemex.sprout.catalog.offer.ICatalogOfferContainer;
import com.pellemex.sprout.catalog.offer.ICatalogProductContainer;
import com.pellemex.sprout.catalog.terms.ICommercialTerms;
import com.pellemex.sprout.catalog.terms.ICommercialTermsContainer;
import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.core.xml.IXmlDomSerializable;

public interface IServiceCart extends ICatalogOfferContainer, ICatalogProductContainer, IAttributes,
        ICommercialTermsContainer, IXmlDomSerializable {
    public ICartFolder getRootCartFolder();

    public ICommercialTerms getCommercialTerms();
}
