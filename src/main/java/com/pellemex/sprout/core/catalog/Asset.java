/*
 * An asset built from one attribute map, such as a CSV row. Id, name and category id are read once
 * into fields, and the whole map is kept for generic attribute access and for the price.
 */
package com.pellemex.sprout.core.catalog;

import java.util.Map;

public class Asset implements IAsset {
	/**
	 * Each of these casts throws ClassCastException if the map holds a non-String under "id",
	 * "name" or "category_id"; a missing key gives null.
	 */
	public Asset(Map<String, Object> attributes) {
		this.id = (String)attributes.get("id");
		this.name = (String)attributes.get("name");
		this.categoryId = (String)attributes.get("category_id");
		
		// The caller's map is stored by reference, so later changes to it show up in
		// getAttributesMap and getPrice.
		this.props = attributes;
	}
	
	public String getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public String getCategoryId() {
		return categoryId;
	}
	
	public void setCategory(ICategory category) {
		this.category = category;
	}
	
	public ICategory getCategory() {
		return this.category;
	}
	
	/**
	 * The price is parsed from the "price" attribute's text on each call: a value of 12.5 or
	 * "12.5" gives 12.5, and a non-numeric value throws NumberFormatException.
	 */
	public double getPrice() {
		Object price = props.get("price");
		if (price != null) {
			return Double.parseDouble(price.toString());
		}
		
		// An asset with no price attribute is priced at 1.
		return 1;
	}
	
	public Map<String, Object> getAttributesMap() {
		return this.props;
	}

	public String toString() {
		return "Asset(" + getId() + ")";
	}
	
	private String id;
	private String name;
	private String categoryId;
	private ICategory category;
	private Map<String, Object> props;
	
}
