/*
 * Stands in for a catalog asset whose id is resolved through a context only when it is first used.
 * Each accessor calls fetch(), which looks the asset up once and caches the result. After that,
 * calls go to the real asset or return a null-like default if none was found.
 */
package com.pellemex.sprout.core.catalog;

import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.core.utils.ContextUtils;

import java.util.Map;

public class DelayedAssetProxy implements IAsset {
	public DelayedAssetProxy(ICatalog catalog, String assetId, IAttributes context) {
		this.catalog = catalog;
		this.assetId = assetId;
		this.context = context;
	}
	
	/**
	 * fetched is set even when the lookup finds nothing, so a missing asset is looked up only once
	 * and stays missing for this proxy.
	 */
	private void fetch() {
		if (!this.fetched) {
			asset = catalog.findAssetById(ContextUtils.resolveValue(assetId, context));
			this.fetched = true;
		}
	}

	public ICategory getCategory() {
		fetch();
		return asset != null ? asset.getCategory() : null;
	}
	
	public String getCategoryId() {
		fetch();
		return asset != null ? asset.getCategoryId() : null;
	}
	
	public String getId() {
		fetch();
		return asset != null ? asset.getId() : null;
	}
	
	public String getName() {
		fetch();
		return asset != null ? asset.getName() : null;
	}
	
	public double getPrice() {
		fetch();
		// A missing asset gives price 0.0, not the default of 1 that Asset uses when it has no
		// price attribute.
		return asset != null ? asset.getPrice() : 0.0;
	}

	/**
	 * Changing the category changes the shared catalog asset, not just this proxy; when the id did
	 * not resolve, the call does nothing.
	 */
	public void setCategory(ICategory category) {
		fetch();
		if (asset != null) {
			asset.setCategory(category);
		}
	}
	
	public Map<String, Object> getAttributesMap() {
		fetch();
		return asset != null ? asset.getAttributesMap() : null;
	}
	
	private ICatalog catalog;
	private String assetId;
	private IAttributes context;
	private IAsset asset;
	private boolean fetched = false;
}
