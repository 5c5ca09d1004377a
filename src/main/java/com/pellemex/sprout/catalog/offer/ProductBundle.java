/*
 * Holds the list of assets in a product bundle and writes them to XML. serialize appends a
 * ProductBundle element to the parent and visits each asset. Catalog products serialize themselves
 * under that element, and any other asset becomes an Asset element holding its attribute map. When
 * the owning document carries a SERIALIZE_QUEUE user-data queue, each asset's category and all of
 * its ancestors are queued so the caller can write them later.
 */
package com.pellemex.sprout.catalog.offer;

import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.catalog.IAssetHandler;
import com.pellemex.sprout.core.catalog.ICategory;
import com.pellemex.sprout.core.catalog.ListAssetSet;
import com.pellemex.sprout.core.xml.XmlDomSerializableHelper;

import java.util.Queue;

import org.w3c.dom.Element;

public class ProductBundle extends ListAssetSet implements IProductBundle {

    /** {@inheritDoc} */
    public boolean contains(ICatalogProduct cp) {
        // The cast selects the inherited asset overload; without it this call would resolve back
        // to this same method.
        return contains((IAsset) cp);
    }

    /** {@inheritDoc} */
    public Element serialize(final Element parent) {

        // elem is final so the anonymous handler below can append to it.
        final Element elem = parent.getOwnerDocument().createElement("ProductBundle");

        parent.appendChild(elem);

        forEachAsset(new IAssetHandler() {
            public void handleAsset(IAsset asset) {
                if (asset instanceof ICatalogProduct) {
                    ((ICatalogProduct) asset).serialize(elem);
                } else {
                    Element elemAsset = elem.getOwnerDocument().createElement("Asset");
                    elem.appendChild(elemAsset);
                    XmlDomSerializableHelper.serializeMap(elemAsset, "Attributes", asset.getAttributesMap());
                }
                // if user wants categories serialized as well, then add their parent categories to a queue
                Queue<Object> serializeQueue = (Queue<Object>) elem.getOwnerDocument().getUserData("SERIALIZE_QUEUE");
                if (serializeQueue != null) {
                    ICategory category = asset.getCategory();
                    while (category != null) {
                        serializeQueue.add(category);
                        category = category.getParentCategory();
                    }
                }
            }
        });

        return elem;
    }

}
