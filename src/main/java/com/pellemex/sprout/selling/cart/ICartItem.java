/*
 * One cart entry tied to a catalog offer, with an id, name, label, attributes, commercial terms
 * and XML serialization.
 */
package com.pellemex.sprout.selling.cart;

import com.pellemex.sprout.catalog.offer.ICatalogOffer;
import com.pellemex.sprout.catalog.terms.ICommercialTermsContainer;
import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.core.general.ILabel;
import com.pellemex.sprout.core.general.IName;
import com.pellemex.sprout.core.xml.IXmlDomSerializable;

public interface ICartItem extends ICommercialTermsContainer, IName, ILabel, IAttributes, IXmlDomSerializable {
    public String getId();
    public ICatalogOffer getCatalogOffer();
}
