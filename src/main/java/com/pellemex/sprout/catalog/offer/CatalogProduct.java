package com.pellemex.sprout.catalog.offer;

import com.pellemex.sprout.catalog.terms.ICommercialTerms;
import com.pellemex.sprout.catalog.terms.ICommercialTermsHandler;
import com.pellemex.sprout.catalog.terms.NoTerms;
import com.pellemex.sprout.core.catalog.Asset;
import com.pellemex.sprout.core.xml.XmlDomSerializableHelper;

import java.util.Map;

import org.w3c.dom.Element;

/**
 * A catalog product defines a product or capability to be used as part of a catalog offer.
 *
 */
public class CatalogProduct extends Asset implements ICatalogProduct {

    /**
    * The product's commercial terms.
	*/
    ICommercialTerms commercialTerms = new NoTerms();

    public CatalogProduct(Map<String, Object> props) {
        super(props);
    }

    /** {@inheritDoc} */
    public ICommercialTerms getCommercialTerms() {
        return commercialTerms;
    }

	/**
	 * Set the commercial terms associated with the product.
	 * @param commercialTerms    the commercial terms to set
	 */
    public void setCommercialTerms(ICommercialTerms commercialTerms) {
        this.commercialTerms = commercialTerms;
    }

	/** {@inheritDoc} */
    public void forEachCommercialTerms(ICommercialTermsHandler handler) {
        handler.handleCommercialTerms(commercialTerms);
    }

    /**{@inheritDoc} */
    public Element serialize(Element parent) {

        // The element is created in the parent's document and attached before its children are
        // added.
        Element elem = parent.getOwnerDocument().createElement("CatalogProduct");
        parent.appendChild(elem);

        // Attributes are written before commercial terms. This product's categories are not queued
        // here; ProductBundle queues them for each bundled asset.
        XmlDomSerializableHelper.serializeMap(elem, "Attributes", getAttributesMap());

        commercialTerms.serialize(elem);

        return elem;
    }

}
