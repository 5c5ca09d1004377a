/*
 * Top-level cart holding an attribute map, a root folder that starts as an empty CartFolder, and
 * optional explicit commercial terms. Without explicit terms, getCommercialTerms builds a new
 * AdditiveCommercialTerms over the current root folder on every call, so a replaced root takes
 * effect at once. Offer and product lookups delegate to the root folder, and serialization writes
 * attributes, then the root folder, then the terms.
 */
package com.pellemex.sprout.selling.cart;

import com.pellemex.sprout.catalog.offer.ICatalogOffer;
import com.pellemex.sprout.catalog.offer.ICatalogProduct;
import com.pellemex.sprout.catalog.terms.AdditiveCommercialTerms;
import com.pellemex.sprout.catalog.terms.ICommercialTerms;
import com.pellemex.sprout.catalog.terms.ICommercialTermsHandler;
import com.pellemex.sprout.core.xml.XmlDomSerializableHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;

public class ServiceCart implements IServiceCart {
    private Map<String, Object> attributesMap = new LinkedHashMap<String, Object>();
    private ICartFolder rootCartFolder = new CartFolder();
    private ICommercialTerms commercialTerms;

    @Override
    public ICartFolder getRootCartFolder() {
        return rootCartFolder;
    }


    public void setRootCartFolder(ICartFolder rootCartFolder) {
        this.rootCartFolder = rootCartFolder;
    }

    /**
     * False means the terms are derived from the root folder rather than set explicitly.
     */
    public boolean hasOwnCommercialTerms() {
        return (commercialTerms != null);
    }

    @Override
    public ICommercialTerms getCommercialTerms() {
        if (commercialTerms == null) {
            AdditiveCommercialTerms terms = new AdditiveCommercialTerms();
            terms.setTermsContainer(rootCartFolder);
            return terms;
        }

        return commercialTerms;
    }

    /**
     * The handler receives one terms object for the whole cart, not one per item as folders hand
     * out.
     */
    @Override
    public void forEachCommercialTerms(ICommercialTermsHandler handler) {
        handler.handleCommercialTerms(getCommercialTerms());
    }

    @Override
    public boolean contains(ICatalogOffer catalogOffer) {
        return rootCartFolder.contains(catalogOffer);
    }

    @Override
    public boolean contains(ICatalogProduct catalogProduct) {
        return rootCartFolder.contains(catalogProduct);
    }

    @Override
    public Element serialize(Element parent) {
        Element cart = parent.getOwnerDocument().createElement("ServiceCart");
        parent.appendChild(cart);

        XmlDomSerializableHelper.serializeMap(cart, "Attributes", getAttributesMap());
        getRootCartFolder().serialize(cart);
        // Goes through getCommercialTerms, so a cart without explicit terms still writes terms
        // derived from its root.
        getCommercialTerms().serialize(cart);

        return cart;
    }

    public Map<String, Object> getAttributesMap() {
        return attributesMap;
    }

    public void setAttributesMap(Map<String, Object> attributesMap) {
        this.attributesMap = attributesMap;
    }

    /**
     * Passing null returns the cart to derived terms.
     */
    public void setCommercialTerms(ICommercialTerms commercialTerms) {
        this.commercialTerms = commercialTerms;
    }
}
