/*
 * A set of assets that supports random picks, membership tests and iteration.
 */
package com.pellemex.sprout.core.catalog;

public interface IAssetSet {
	IAsset pickRandomAsset(); 
	
	boolean contains(IAsset asset);
	
	void forEachAsset(IAssetHandler assetHandler);	
}
