/*
 * A spat criteria that hands the decision to another criteria stored as an attribute of one
 * catalog asset. The asset is looked up by id on every call, so catalog changes take effect at
 * once.
 */
package com.pellemex.sprout.core.catalog;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.spat.ISpatCriteria;
import com.pellemex.sprout.core.spat.SpatCriteriaBase;

public class AssetAttributeSpatCriteria extends SpatCriteriaBase {
	public boolean matches(ISpat spat) {
		// If the asset id is not in the catalog, the result is defaultValue.
		IAsset asset = catalog.findAssetById(assetId);
		if (asset == null) {
			return defaultValue;
		}
		
		Object attr = asset.getAttributesMap().get(attribute);
		// The attribute value itself must be an ISpatCriteria; a missing attribute, or one of any
		// other type such as a String, also gives defaultValue.
		if (!(attr instanceof ISpatCriteria)) {
			return defaultValue;
		}
		
		return ((ISpatCriteria)attr).matches(spat);
	}
	
	public void setCatalog(ICatalog catalog) {
		this.catalog = catalog;
	}
	
	public void setAssetId(String assetId) {
		this.assetId = assetId;
	}
	
	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}
	
	private ICatalog catalog;
	private String assetId;
	private String attribute;
	/**
	 * True, and no setter changes it, so an unresolved asset or attribute always matches.
	 */
	private boolean defaultValue = true;
}
