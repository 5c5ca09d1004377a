/*
 * Adds a settable catalog that category-copying subclasses read when filling their vector.
 */
package com.pellemex.sprout.core.catalog;

public abstract class CopyCatalogCategorySetBase extends CopyCategorySetBase {
	public void setCatalog(ICatalog catalog) {
		this.catalog = catalog;
	}
	
	protected ICatalog catalog;
}
