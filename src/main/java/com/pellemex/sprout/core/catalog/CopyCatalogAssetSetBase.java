/*
 * Adds a settable catalog that asset-copying subclasses read when filling their vector.
 */
package com.pellemex.sprout.core.catalog;

public abstract class CopyCatalogAssetSetBase extends CopyAssetSetBase {	
	public void setCatalog(ICatalog catalog) {
		this.catalog = catalog;
	}
	
	protected ICatalog catalog;
}
