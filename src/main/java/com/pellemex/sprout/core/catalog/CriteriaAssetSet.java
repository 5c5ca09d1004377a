package com.pellemex.sprout.core.catalog;

public class CriteriaAssetSet implements IAssetSet {
	public boolean contains(IAsset asset) {
		return this.catalog.contains(asset) && this.criteria.matches(asset);
	}
	
	public void forEachAsset(IAssetHandler assetHandler) {
		for (IAsset asset : this.catalog.getAssets()) {
			if (this.criteria.matches(asset)) {
				assetHandler.handleAsset(asset);
			}
		}
	}

	public IAsset pickRandomAsset() {
		throw new RuntimeException("CriteriaAssetSet/pickRandomAsset: not implemented");
	}
	
	public void setCatalog(ICatalog catalog) {
		this.catalog = catalog;
	}
	
	public void setCriteria(IAssetCriteria criteria) {
		this.criteria = criteria;
	}
	
	private ICatalog catalog;
	private IAssetCriteria criteria;
}
