package com.pellemex.sprout.catalog.offer;

import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.core.xml.IXmlDomSerializable;
import com.pellemex.sprout.core.xml.XmlDomSerializableHelper;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import org.w3c.dom.Element;

public class CatalogXmlDocSerializer implements IXmlDomSerializable {

    /**
     * The catalog must be set before serialize is called.
     */
    ICatalog catalog;

    /**
     * Serialize the catalog.
     */
    public Element serialize(Element parent) {
        Element catalogElem = parent.getOwnerDocument().createElement("Catalog");
        parent.appendChild(catalogElem);

        // The done set writes each object once, for example a category shared by several offers.
        // It relies on the items' equals and hashCode.
        Set<Object> doneSet = new LinkedHashSet<Object>();
        // The document's own queue is reused so that items queued by offers and bundles are
        // drained by this loop. A private queue only ever holds the offers.
        Queue<Object> serializeQueue = (Queue<Object>) parent.getOwnerDocument().getUserData("SERIALIZE_QUEUE");
        if (serializeQueue == null) serializeQueue = new LinkedList<Object>();

        // catalog offers are top-level for serialization - they pull out the others
        for (IAsset asset : catalog.getAssets()) {
            // only concerned with top-level assets - currently catalog offers
            if (asset instanceof ICatalogOffer) {
                // offers marked as hidden are not serialized
                Object display = asset.getAttributesMap().get("CATALOG_DISPLAY");
                // The match is exact and case-sensitive. Offers without the attribute are shown.
                if (display != null && display.equals("HIDDEN")) continue;
                serializeQueue.add(asset);
            }
        }

        /*
         * Serialize each item in the queue. Anything serialized adds items to queue.
         * Using a queue rather than recursion avoids deep call stacks.
         */
        Object obj;
        Element elem;
        while (!serializeQueue.isEmpty()) {
            // The queue is FIFO, so offers are written before the categories they pull in.
            obj = serializeQueue.poll();
            // Duplicates are checked when dequeued, not when queued, so an item may be queued many
            // times but is written once.
            if (!doneSet.contains(obj)) {
                doneSet.add(obj);
                if (obj instanceof IXmlDomSerializable) {
                    ((IXmlDomSerializable) obj).serialize(catalogElem);
                } else if (obj instanceof IAttributes) {
                    // An attributes holder that cannot serialize itself gets an element named
                    // after its simple class name. Objects that are neither kind are skipped.
                    elem = catalogElem.getOwnerDocument().createElement(obj.getClass().getSimpleName());
                    catalogElem.appendChild(elem);
                    XmlDomSerializableHelper.serializeMap(elem, "Attributes", ((IAttributes) obj).getAttributesMap());
                }
            }
        }

        return catalogElem;
    }

    /**
     * @param catalog the catalog to set
     */
    public void setCatalog(ICatalog catalog) {
        this.catalog = catalog;
    }
}
