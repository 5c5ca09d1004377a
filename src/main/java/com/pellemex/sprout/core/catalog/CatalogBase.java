/*
 * Shared catalog storage and queries: two insertion-ordered maps keyed by id hold categories and
 * assets. Subclasses fill the maps and then call the reconnect methods to turn stored ids into
 * object links. Tree queries compare those links by identity and scan the whole map.
 */
package com.pellemex.sprout.core.catalog;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public abstract class CatalogBase implements ICatalog {
	public ICategory findCategoryById(String categoryId) {
		return this.categories.get(categoryId);
	}
	
	public IAsset findAssetById(String assetId) {
		return this.assets.get(assetId);
	}

	/**
	 * Compares by identity, so only the exact category object that reconnectAssets set will match.
	 * Passing null returns the assets that have no category.
	 */
	public Collection<IAsset> getCategoryAssets(ICategory category) {
		Vector<IAsset> result = new Vector<IAsset>();
		
		for (IAsset asset : assets.values()) {
			if (asset.getCategory() == category) {
				result.add(asset);
			}
		}
		
		return result;
	}
	
	/**
	 * Returns only direct children; passing null returns the categories that have no parent, the
	 * same set as getRootCatagories.
	 */
	public Collection<ICategory> getCategoryCategories(ICategory category) {
		Vector<ICategory> result = new Vector<ICategory>();
		
		for (ICategory sub : categories.values()) {
			if (sub.getParentCategory() == category) {
				result.add(sub);
			}
		}
		
		return result;
	}
	
	public boolean contains(ICategory category) {
		return categories.containsValue(category);
	}
	
	public boolean contains(IAsset asset) {
		return assets.containsValue(asset);
	}

	/**
	 * This is the map's live values view, so it reflects later loads and clears; callers that
	 * iterate it while the map is reloaded can get ConcurrentModificationException.
	 */
	public Collection<IAsset> getAssets()
	{
		return assets.values();
	}

	public Collection<ICategory> getCategories()
	{
		return categories.values();
	}

	/**
	 * Roots are categories whose parent link is null, which includes categories whose parent id is
	 * not found in the map.
	 */
	public Collection<ICategory> getRootCatagories()
	{
		Vector<ICategory> result = new Vector<ICategory>();
		for (ICategory category : categories.values()) {
			if (category.getParentCategory() == null) {
				result.add(category);
			}
		}
		return result;
	}

	/**
	 * Sets each asset's category from its category id, or null if that id is unknown.
	 */
	protected void reconnectAssets() {
		for (IAsset asset : assets.values()) {
			ICategory category = findCategoryById(asset.getCategoryId());
			asset.setCategory(category);
		}
	}
	
	/**
	 * Only correct after every category is in the map, since a missing parent resolves to null.
	 */
	protected void reconnectCategories() {
		for (ICategory category : categories.values()) {
			ICategory parent = findCategoryById(category.getParentCategoryId());
			category.setParentCategory(parent);
		}
	}

	/**
	 * LinkedHashMap keeps load order, so iteration and query results follow file order.
	 */
	protected Map<String, ICategory> categories = new LinkedHashMap<String, ICategory>();
	protected Map<String, IAsset> assets = new LinkedHashMap<String, IAsset>();
}
