package com.pellemex.sprout.catalog.offer;

/**
 * Implemented by an object having a catalog offer associated with it.
 *
 */
public interface IHasCatalogOffer {
    /**
     * Get the catalog offer associated with the object.
     *
     * @return the catalog offer associated with the object.
     */
    ICatalogOffer getOffer();
}
