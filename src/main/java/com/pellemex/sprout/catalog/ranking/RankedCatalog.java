/*
 * Wraps a base catalog and hides assets whose value on one configured dimension is not above a
 * threshold, while categories pass through unfiltered. Each asset lookup or listing asks the asset
 * ranker for the asset's ranking and compares its value on the dimension with the threshold. The
 * base catalog, asset ranker and dimension must all be set before any asset is queried.
 */
package com.pellemex.sprout.catalog.ranking;

import com.pellemex.sprout.catalog.offer.CatalogXmlDocSerializer;
import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.core.catalog.ICategory;
import com.pellemex.sprout.core.xml.IXmlDomSerializable;

import java.util.Collection;
import java.util.LinkedList;

import org.w3c.dom.Element;

public class RankedCatalog implements IRankedCatalog, IXmlDomSerializable {
	private ICatalog baseCatalog;
	private IAssetRanker assetRanker;
	private IRankingDimension rankingDimension;
	/**
	 * Assets must rank strictly above this; with the 0.0 default, assets valued at zero or below
	 * are dropped.
	 */
	private Double rankingThreshold = 0.0;
	
	public boolean contains(ICategory category) {
		return baseCatalog.contains(category);
	}

	public boolean contains(IAsset asset) {
		// An asset present in the base catalog still counts as absent when its ranking falls at or
		// below the threshold.
		return baseCatalog.contains(asset) && isAssetRankedAboveThreshold(asset);
	}

	public IAsset findAssetById(String assetId) {
		IAsset asset = baseCatalog.findAssetById(assetId);
		return asset != null && isAssetRankedAboveThreshold(asset) ? asset : null;
	}

	public ICategory findCategoryById(String categoryId) {
		return baseCatalog.findCategoryById(categoryId);
	}

	public Collection<IAsset> getAssets() {
		return getAssetsAboveThreshold(baseCatalog.getAssets());
	}

	public Collection<ICategory> getCategories() {
		return baseCatalog.getCategories();
	}

	public Collection<IAsset> getCategoryAssets(ICategory category) {
		return getAssetsAboveThreshold(baseCatalog.getCategoryAssets(category));
	}

	public Collection<ICategory> getCategoryCategories(ICategory category) {
		return baseCatalog.getCategoryCategories(category);
	}

	public Collection<ICategory> getRootCatagories() {
		return baseCatalog.getRootCatagories();
	}

	public void setBaseCatalog(ICatalog baseCatalog) {
		this.baseCatalog = baseCatalog;
	}

	public void setAssetRanker(IAssetRanker assetRanker) {
		this.assetRanker = assetRanker;
	}

	public IRanking getAssetRanking(IAsset asset) {
		return assetRanker.getRanking(asset);
	}
	
	private boolean isAssetRankedAboveThreshold(IAsset asset) {
		// Example: a Value holding 5.0 compared with threshold 0.0 gives a positive result, so the
		// asset is kept; a value of exactly 0.0 is dropped. A dimension with no stored value falls
		// back to its default.
		Comparable value = getAssetRanking(asset).getValue(rankingDimension);
		return value.compareTo(rankingThreshold) > 0;
	}
	
	private Collection<IAsset> getAssetsAboveThreshold(Collection<IAsset> assets) {
		// The ranker is consulted once per asset on each call, and the filtered assets go into a
		// new list.
		Collection<IAsset> result = new LinkedList<IAsset>();
		
		for (IAsset asset : assets) {
			if (isAssetRankedAboveThreshold(asset))
				result.add(asset);
		}
		
		return result;
	}
	
	public void setRankingDimension(IRankingDimension rankingDimension) {
		this.rankingDimension = rankingDimension;
	}
	
	public void setRankingThreshold(double rankingThreshold) {
		this.rankingThreshold = rankingThreshold;
	}

	/**
	 * Hands this wrapper, not the base catalog, to the catalog serializer.
	 */
	public Element serialize(Element parent) {
		CatalogXmlDocSerializer serializer = new CatalogXmlDocSerializer();
			
		serializer.setCatalog(this);
		
		return serializer.serialize(parent);
	}
}
