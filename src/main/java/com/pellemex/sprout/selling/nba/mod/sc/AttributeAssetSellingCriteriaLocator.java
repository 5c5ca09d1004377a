/*
 * Returns the profile-items criteria stored under the configured attribute of an asset, or null
 * when that value is missing or of another type.
 */
package com.pellemex.sprout.selling.nba.mod.sc;

import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.subscriber.profile.ISubscriberProfileItemsCriteria;

public class AttributeAssetSellingCriteriaLocator implements IAssetSellingCriteriaForLocator {
	private String attribute;
	
	@Override
	public ISubscriberProfileItemsCriteria getSellingCriteria(IAsset asset) {
		Object value = asset.getAttributesMap().get(attribute);
		if (value!=null && value instanceof ISubscriberProfileItemsCriteria) {
			return (ISubscriberProfileItemsCriteria) value;
		}
		return null;
	}
	
	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}
}
