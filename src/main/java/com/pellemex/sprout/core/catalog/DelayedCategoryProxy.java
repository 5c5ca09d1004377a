/*
 * Stands in for a catalog category whose id is resolved through a context only when it is first
 * used. fetch() runs the lookup once and caches it, and each accessor then forwards to the
 * category or returns null.
 */
package com.pellemex.sprout.core.catalog;

import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.core.utils.ContextUtils;

import java.util.Map;

public class DelayedCategoryProxy implements ICategory {
	public DelayedCategoryProxy(ICatalog catalog, String categoryId, IAttributes context) {
		this.catalog = catalog;
		this.categoryId = categoryId;
		this.context = context;
	}
	
	/**
	 * The cached result is kept even when it is null, so later context changes do not trigger a
	 * new lookup.
	 */
	private void fetch() {
		if (!this.fetched) {
			category = catalog.findCategoryById(ContextUtils.resolveValue(categoryId, context));
			this.fetched = true;
		}
	}

	public String getId() {
		fetch();
		return category != null ? category.getId() : null;
	}
	
	public String getName() {
		fetch();
		return category != null ? category.getName() : null;
	}
	
	public ICategory getParentCategory() {
		fetch();
		return category != null ? category.getParentCategory() : null;
	}
	
	public String getParentCategoryId() {
		fetch();
		return category != null ? category.getParentCategoryId() : null;
	}
	
	/**
	 * The parameter hides the field, so this.category is the proxied target and category is the
	 * new parent.
	 */
	public void setParentCategory(ICategory category) {
		fetch();
		if (this.category != null) {
			this.category.setParentCategory(category);
		}
	}
	
	public Map<String, Object> getAttributesMap() {
		fetch();
		return category != null ? category.getAttributesMap() : null;
	}

	private ICatalog catalog;
	private String categoryId;
	private IAttributes context;
	private ICategory category;
	private boolean fetched = false;
}
