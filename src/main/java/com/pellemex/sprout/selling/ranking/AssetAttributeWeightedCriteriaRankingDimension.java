package com.pellemex.sprout.selling.ranking;

import com.pellemex.sprout.catalog.ranking.AssetAttributeLookupRankingDimension;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.spat.ISpatCriteria;
import com.pellemex.sprout.subscriber.profile.IValueAggregator;

import java.util.Map;

/**
 * A {@link IRankingDimension ranking dimension} where the value is derived
 * from a weighted map of values based on criteria that are matched on a {@link ISpat spat}.
 *
 */
public class AssetAttributeWeightedCriteriaRankingDimension extends AssetAttributeLookupRankingDimension {
	/**
	 * Each call aggregates into the result of createClone(true), never into this field.
	 */
	private IValueAggregator aggregator;

	/**
	 * Obtains the value by matching the criteria of the {@link IAsset#getAttributeValue(String) 
	 * attribute value} map against the {@link ISpat spat} and aggregating the values 
	 * of all entries that match.
	 */
	public Comparable getValue(ISpat spat) {
		Object attrValue = getAttributeValue(spat);
		// Any attribute value that is not a map, including null, gives the default value.
		if(!(attrValue instanceof Map))
			return this.getDefaultValue();
		IValueAggregator aggregator = this.aggregator.createClone(true);
		System.out.print("AssetAttributeWeightedCriteriaRankingDimension: [" + this.getName() + "] " + spat.getProduct() + ": ");
		// The map keys are cast to ISpatCriteria without a check. A key of any other type throws
		// ClassCastException when it is matched.
		for(Map.Entry<ISpatCriteria, Object> entry : ((Map<ISpatCriteria, Object>) attrValue).entrySet()) {
			if(entry.getKey().matches(spat))
				aggregator.aggregate(entry.getValue());
		}
		System.out.println(aggregator.getValue());
		return aggregator.getValue();
	}

	public void setAggregator(IValueAggregator aggregator) {
		this.aggregator = aggregator;
	}
}
