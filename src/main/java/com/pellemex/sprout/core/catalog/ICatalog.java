/*
 * Looks up and navigates categories and assets by id and by parent link.
 */
package com.pellemex.sprout.core.catalog;

import java.util.Collection;

public interface ICatalog {
	ICategory findCategoryById(String categoryId);	
	IAsset findAssetById(String assetId);
	
	Collection<IAsset> getCategoryAssets(ICategory category);	
	Collection<ICategory> getCategoryCategories(ICategory category);
	
	boolean contains(ICategory category);
	boolean contains(IAsset asset);
	
	Collection<ICategory> getCategories();
	Collection<IAsset> getAssets();
	/**
	 * Returns the categories that have no parent.
	 */
	Collection<ICategory> getRootCatagories();
}
