package com.pellemex.sprout.catalog.offer;

import com.pellemex.sprout.core.catalog.CriteriaAssetSet;
import com.pellemex.sprout.core.catalog.IAssetCriteria;
import com.pellemex.sprout.core.catalog.IAssetSet;
import com.pellemex.sprout.core.catalog.IHasCatalog;
import com.pellemex.sprout.core.spat.ISpat;

public class CriteriaAssetSetLocator implements IAssetSetLocator {
	
    /**
    * A locator for the catalog.
    */
    private ICatalogLocator catalogLocator;

    /**
     * The (filter) criteria for the asset set.
     */
    private IAssetCriteria criteria;

    /** {@inheritDoc} */
    public IAssetSet getAssetSet(ISpat spat) {
        // A new asset set is built on every call.
        CriteriaAssetSet set = new CriteriaAssetSet();
        // A configured locator takes precedence over the spat's own catalog.
        if (catalogLocator != null) {
            set.setCatalog(catalogLocator.getCatalog(spat));
        } else {
            if (spat instanceof IHasCatalog) {
                set.setCatalog(((IHasCatalog) spat).getCatalog());
            } else {
                // With neither a locator nor an IHasCatalog spat, no set can be built.
                throw new RuntimeException("no catalog specified - set catalogLocator or provide spat with IHasCatalog");
            }
        }
        set.setCriteria(criteria);
        return set;
    }

    /**
     * Set the locator for the catalog.
     * @param catalogLocator the locator for the catalog to set
     */
    public void setCatalogLocator(ICatalogLocator catalogLocator) {
        this.catalogLocator = catalogLocator;
    }

    /**
     * Set the filter criteria for the asset set.
     * @param criteria
     *            the criteria to set
     */
    public void setCriteria(IAssetCriteria criteria) {
        this.criteria = criteria;
    }

}
