/*
 * Gives the subscriber profile criteria that decide whether one asset is sold.
 */
package com.pellemex.sprout.selling.nba.mod.sc;

import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.subscriber.profile.ISubscriberProfileItemsCriteria;

public interface IAssetSellingCriteriaForLocator {
	ISubscriberProfileItemsCriteria getSellingCriteria(IAsset asset);
}
