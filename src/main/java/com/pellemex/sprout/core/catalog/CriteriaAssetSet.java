/*
 * An asset set defined by a filter over a catalog instead of a copy. Each call re-evaluates the
 * criteria against the catalog's current assets, so results follow catalog changes.
 */
package com.pellemex.sprout.core.catalog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CriteriaAssetSet implements IAssetSet {
	public boolean contains(IAsset asset) {
		// The asset must be in the catalog as well as match, so a matching asset from outside the
		// catalog is rejected.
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
		// Each pick collects every matching asset first, so a call costs one criteria evaluation
		// per catalog asset.
		final List<IAsset> assets = new ArrayList<IAsset>();
		forEachAsset(new IAssetHandler() {
			public void handleAsset(IAsset asset) {
				assets.add(asset);
			}
		});
		// Returns null when no catalog asset matches.
		if (assets.size() > 0) {
			return assets.get(random.nextInt(assets.size()));
		}
		
		return null;
	}
	
	public void setCatalog(ICatalog catalog) {
		this.catalog = catalog;
	}
	
	public void setCriteria(IAssetCriteria criteria) {
		this.criteria = criteria;
	}
	
	private ICatalog catalog;
	private IAssetCriteria criteria;
	private Random random = new Random();
}
