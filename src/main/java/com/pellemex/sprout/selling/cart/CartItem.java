/*
 * Cart entry that wraps one catalog offer under a random UUID id and an optional attribute map.
 * Its label is taken from the offer's name rather than stored, and both commercial terms and XML
 * output delegate to the offer.
 */
package com.pellemex.sprout.selling.cart;

import com.pellemex.sprout.catalog.offer.ICatalogOffer;
import com.pellemex.sprout.catalog.terms.ICommercialTermsHandler;
import com.pellemex.sprout.core.general.NameLabelBase;

import java.util.Map;
import java.util.UUID;

import org.w3c.dom.Element;

public class CartItem extends NameLabelBase implements ICartItem {
    private ICatalogOffer catalogOffer;
    private String id;
    /**
     * Unlike CartFolder's map this starts uninitialised, so getAttributesMap returns null until a
     * map is set.
     */
    private Map<String, Object> attributesMap;

    public Map<String, Object> getAttributesMap() {
        return attributesMap;
    }

    public void setAttributesMap(Map<String, Object> attributesMap) {
        this.attributesMap = attributesMap;
    }

    public CartItem() {
        this.setId(UUID.randomUUID().toString());
    }

    @Override
    public ICatalogOffer getCatalogOffer() {
        return catalogOffer;
    }

    public void setCatalogOffer(ICatalogOffer catalogOffer) {
        this.catalogOffer = catalogOffer;
    }

    /**
     * Ignores any stored label: yields the offer's name when an offer is set, otherwise an empty
     * string.
     */
    @Override
    public String getLabel() {
        if (this.catalogOffer != null) {
            return this.catalogOffer.getName();
        }

        return "";
    }

    @Override
    public void forEachCommercialTerms(ICommercialTermsHandler handler) {
        // Requires an offer; the handler sees exactly the terms the offer reports.
        catalogOffer.forEachCommercialTerms(handler);
    }

    /**
     * Writes a CartItem element whose label comes from getLabel, then lets the offer append its
     * own element inside it; an offer must be set.
     */
    @Override
    public Element serialize(Element parent) {
        Element elem = parent.getOwnerDocument().createElement("CartItem");
        parent.appendChild(elem);

        elem.setAttribute("name", this.getName());
        elem.setAttribute("label", this.getLabel());
        elem.setAttribute("id", getId());

        this.catalogOffer.serialize(elem);

        return elem;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
