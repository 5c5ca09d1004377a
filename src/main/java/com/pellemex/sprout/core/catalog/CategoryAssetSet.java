/*
 * Copies the assets of one catalog category, and optionally of all its descendants, into the set's
 * vector.
 */
package com.pellemex.sprout.core.catalog;

public class CategoryAssetSet extends CopyCatalogAssetSetBase {
	/**
	 * Fills at once, so setCatalog must be called before this; if it is not, catalog is null and
	 * the fill throws NullPointerException.
	 */
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
		fill();
	}
	
	public void setIncludeSubCategories(boolean includeSubCategories) {
		this.includeSubCategories = includeSubCategories;
		// Refills only if a category is already chosen; otherwise the later setCategoryId does the
		// fill.
		if (this.categoryId != null) {
			fill();
		}
	}
	
	private void fill() {
		this.assets.clear();
		// An unknown id gives a null category. With CatalogBase that selects uncategorized assets
		// and, when subcategories are included, recurses into every root category.
		fill(catalog.findCategoryById(this.categoryId));
	}
	
	private void fill(ICategory category) {
		this.assets.addAll(this.catalog.getCategoryAssets(category));
		// Depth first: a category's own assets come before those of its children, in catalog
		// order.
		if (this.includeSubCategories) {
			for (ICategory sub : catalog.getCategoryCategories(category)) {
				fill(sub);
			}
		}
	}
	
	boolean includeSubCategories = true;
	String categoryId;
}
