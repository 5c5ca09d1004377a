/*
 * Combines several dimensions into one value. For each entry, the weighter merges the configured
 * weight with that dimension's value for the spat, and the aggregator collects these weighted
 * results.
 */
package com.pellemex.sprout.selling.ranking;

import com.pellemex.sprout.catalog.ranking.IRankingDimension;
import com.pellemex.sprout.catalog.ranking.RankingDimension;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.subscriber.profile.IValueAggregator;

import java.util.Map;

public class WeightedAggregateRankingDimension extends RankingDimension {
	private Map<IRankingDimension, Object> weights;
	private IValueAggregator weighter;
	private IValueAggregator aggregator;

	public Comparable getValue(ISpat spat) {
		// Each call works on fresh clones, so the configured aggregators keep no state between
		// calls.
		IValueAggregator weighter = this.weighter.createClone(false);
		IValueAggregator aggregator = this.aggregator.createClone(true);
		for(Map.Entry<IRankingDimension, Object> entry : weights.entrySet()) {
			// Reset makes each weighted result cover only this entry's weight and value. An empty
			// weights map returns the aggregator's value with nothing aggregated.
			weighter.reset();
			weighter.aggregate(entry.getValue());
			weighter.aggregate(entry.getKey().getValue(spat));
			aggregator.aggregate(weighter.getValue());
		}
		return aggregator.getValue();
	}

	public void setWeights(Map<IRankingDimension, Object> weights) {
		this.weights = weights;
	}

	public void setWeighter(IValueAggregator weighter) {
		this.weighter = weighter;
	}

	public void setAggregator(IValueAggregator aggregator) {
		this.aggregator = aggregator;
	}

}
