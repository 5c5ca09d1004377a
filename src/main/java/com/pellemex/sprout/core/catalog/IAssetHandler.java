/*
 * A callback that receives one asset per call.
 */
package com.pellemex.sprout.core.catalog;

public interface IAssetHandler {
	void handleAsset(IAsset asset);
}
