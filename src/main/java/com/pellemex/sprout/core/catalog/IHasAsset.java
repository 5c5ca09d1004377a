/*
 * Implemented by objects that can supply an asset.
 */
package com.pellemex.sprout.core.catalog;

public interface IHasAsset {
	IAsset getAsset();
}
