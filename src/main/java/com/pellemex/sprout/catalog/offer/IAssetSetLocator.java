package com.pellemex.sprout.catalog.offer;

import com.pellemex.sprout.core.catalog.IAssetSet;
import com.pellemex.sprout.core.spat.ISpat;

/**
 * A locator for an asset set belonging to the context object (usually the ISpat).
 *
 */
public interface IAssetSetLocator {
    /**
     * Get an asset set belonging to the given context.
     *
     * @param context the  context object.
     * @return the asset set belonging to the context.
     */
    IAssetSet getAssetSet(ISpat context);
}
