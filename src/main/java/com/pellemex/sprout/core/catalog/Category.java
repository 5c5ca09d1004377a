/*
 * A catalog category built from an attribute map. id, name and parent_category_id are read from
 * the map once, and the map itself is kept as the category's attributes.
 */
package com.pellemex.sprout.core.catalog;

import java.util.Map;

public class Category implements ICategory {
	public Category(Map<String, Object> attributes) {
		// Each cast throws ClassCastException if the value is not a String; a missing key gives
		// null.
		this.id = (String)attributes.get("id");
		this.name = (String)attributes.get("name");
		this.parentCategoryId = (String)attributes.get("parent_category_id");

		this.props = attributes;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getParentCategoryId() {
		return parentCategoryId;
	}

	/**
	 * The parent object is not looked up from parentCategoryId; it stays null until something sets
	 * it.
	 */
	public void setParentCategory(ICategory parentCategory) {
		this.parentCategory = parentCategory;
	}

	public ICategory getParentCategory() {
		return this.parentCategory;
	}

	public Map<String, Object> getAttributesMap() {
		return this.props;
	}

	public String toString() {
		return "Category(" + getId() + ")";
	}

	private String id;
	private String name;
	private String parentCategoryId;
	private ICategory parentCategory;
	private Map<String, Object> props;
}
