/*
 * Node in a cart's folder tree: exposes its id, direct items and child folders, completeness and
 * emptiness checks, and path lookup, and also serves as a container of commercial terms, offers
 * and products, with a name, label, attributes and XML serialization.
 */
package com.pellemex.sprout.selling.cart;

import com.pellemex.sprout.catalog.offer.ICatalogOfferContainer;
import com.pellemex.sprout.catalog.offer.ICatalogProductContainer;
import com.pellemex.sprout.catalog.terms.ICommercialTermsContainer;
import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.core.general.ILabel;
import com.pellemex.sprout.core.general.IName;
import com.pellemex.sprout.core.xml.IXmlDomSerializable;

import java.util.List;

public interface ICartFolder extends ICommercialTermsContainer, ILabel, IName, ICatalogOfferContainer,
            ICatalogProductContainer, IAttributes, IXmlDomSerializable {

    public String getId();
    public boolean isComplete();
    public boolean isEmpty();
    public List<ICartItem> getCartItems();
    public List<ICartFolder> getCartFolders();
    public ICartFolder findCartFolder(String path);
}
