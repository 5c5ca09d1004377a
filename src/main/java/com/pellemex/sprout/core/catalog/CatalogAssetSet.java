/*
 * An asset set that copies every asset the catalog holds when the catalog is set.
 */
package com.pellemex.sprout.core.catalog;

public class CatalogAssetSet extends CopyCatalogAssetSetBase {
	public void setCatalog(ICatalog catalog) {
		super.setCatalog(catalog);
		// A snapshot: assets added to the catalog later are not seen, and setting the catalog
		// again appends duplicates.
		assets.addAll(catalog.getAssets());
	}
}
