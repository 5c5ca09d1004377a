/*
 * An ICriteria with a typed overload for matching assets.
 */
package com.pellemex.sprout.core.catalog;

import com.pellemex.sprout.core.criteria.ICriteria;

public interface IAssetCriteria extends ICriteria {
	boolean matches(IAsset asset);
}
