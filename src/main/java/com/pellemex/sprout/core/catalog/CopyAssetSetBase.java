/*
 * A set backed by a vector that subclasses fill. It offers random picks, membership checks and
 * iteration over that copy.
 */
package com.pellemex.sprout.core.catalog;

import java.util.Random;
import java.util.Vector;

public abstract class CopyAssetSetBase implements IAssetSet {
	public CopyAssetSetBase() {
	}
	
	public IAsset pickRandomAsset() {
		if (assets.size() > 0) {
			// nextInt(size) gives each position an equal chance; an asset stored twice is twice as
			// likely.
			return assets.get(random.nextInt(assets.size()));
		}
		
		return null;
	}
	
	public boolean contains(IAsset asset) {
		return assets.contains(asset);
	}
	
	public void forEachAsset(IAssetHandler assetHandler) {
		for (IAsset asset : assets) {
			assetHandler.handleAsset(asset);
		}
	}	
	
	/**
	 * Subclasses write here directly; a Vector allows duplicates and keeps insertion order.
	 */
	protected Vector<IAsset> assets = new Vector<IAsset>();
	private Random random = new Random();
}
