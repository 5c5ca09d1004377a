/*
 * Routes the generic Object form of matches to the typed IAsset overload; any object that is not
 * an IAsset, including null, does not match.
 */
package com.pellemex.sprout.core.catalog;

import com.pellemex.sprout.core.criteria.CriteriaBase;

public abstract class AssetCriteriaBase extends CriteriaBase implements IAssetCriteria {
	@Override
	public boolean matches(Object obj) {
		if (obj instanceof IAsset) {
			return matches((IAsset)obj);
		}
		return false;
	}
}
