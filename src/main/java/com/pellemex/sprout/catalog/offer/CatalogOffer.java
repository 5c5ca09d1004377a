package com.pellemex.sprout.catalog.offer;

import com.pellemex.sprout.catalog.terms.ICommercialTerms;
import com.pellemex.sprout.catalog.terms.ICommercialTermsHandler;
import com.pellemex.sprout.catalog.terms.NoTerms;
import com.pellemex.sprout.core.catalog.Asset;
import com.pellemex.sprout.core.catalog.ICategory;
import com.pellemex.sprout.core.xml.XmlDomSerializableHelper;

import java.util.Map;
import java.util.Queue;

import org.w3c.dom.Element;

/**
 * A catalog offer is a bundle of catalog offer products to provide an asset for sale.
 *
 */
public class CatalogOffer extends Asset implements ICatalogOffer {
    /**
    * The list of products associated with the offer.
    */
    private IProductBundle productBundle = new ProductBundle();
    
    /**
    * The offer's commercial terms.
    */
    private ICommercialTerms commercialTerms = new NoTerms();

    public CatalogOffer(Map<String, Object> props) {
        super(props);
    }

    /** {@inheritDoc} */
    public IProductBundle getProductBundle() {
        return productBundle;
    }

    /**
     * Set the products associated with the offer.
     * @param productBundle    the products associated with the offer to set
     */
    public void setProductBundle(IProductBundle productBundle) {
        this.productBundle = productBundle;
    }

    /** {@inheritDoc} */
    public ICommercialTerms getCommercialTerms() {
        return commercialTerms;
    }

    /**
     * Set the commercial terms associated with the offer.
     * @param commercialTerms    the commercial terms associated with the offer to set
     */
    public void setCommercialTerms(ICommercialTerms commercialTerms) {
        this.commercialTerms = commercialTerms;
    }

    /** {@inheritDoc} */
    public void forEachCommercialTerms(ICommercialTermsHandler handler) {
        handler.handleCommercialTerms(commercialTerms);
    }

    /** {@inheritDoc} */
    public boolean contains(ICatalogProduct cp) {
        return productBundle.contains(cp);
    }


    /**{@inheritDoc} */
    public Element serialize(Element parent) {

        // The element is created in the parent's document and attached before its children are
        // added.
        Element elem = parent.getOwnerDocument().createElement("CatalogOffer");
        parent.appendChild(elem);

        // Child order in the output is attributes, then product bundle, then commercial terms.
        XmlDomSerializableHelper.serializeMap(elem, "Attributes", getAttributesMap());

        productBundle.serialize(elem);
        commercialTerms.serialize(elem);

        // if user wants categories serialized as well, then add their parent categories to a queue
        Queue<Object> serializeQueue = (Queue<Object>) parent.getOwnerDocument().getUserData("SERIALIZE_QUEUE");
        // Categories are queued only when the document carries a queue under "SERIALIZE_QUEUE".
        // Otherwise they are skipped.
        if (serializeQueue != null) {
            ICategory category = getCategory();
            // This walks from the offer's category up to the root. The parent chain must end in
            // null, or this loop never ends. Repeats are left to the serializer's done set.
            while (category != null) {
                serializeQueue.add(category);
                category = category.getParentCategory();
            }
        }

        return elem;
    }

}
