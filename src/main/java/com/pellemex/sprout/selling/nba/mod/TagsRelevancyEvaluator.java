/*
 * Computes relevancy by aggregating several tag values for the spat, using a clone of the
 * configured aggregator on each call.
 */
package com.pellemex.sprout.selling.nba.mod;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.tagging.ITag;
import com.pellemex.sprout.selling.tagging.ITagGroup;
import com.pellemex.sprout.subscriber.profile.IValueAggregator;

import java.util.LinkedList;
import java.util.List;

public class TagsRelevancyEvaluator implements IRelevancyEvaluator {
	private ITagGroup tagGroup;
	private List<String> tagNames;
	private List<ITag> tags;
	private IValueAggregator valueAggregator;
	
	@Override
	public Object getRelevancy(ISpat spat) {
		fill();
		
		// Aggregation runs on a clone, not on the configured aggregator.
		IValueAggregator value = valueAggregator.createClone(true);
		
		for (ITag tag : tags) {
			value.aggregate(tag.getTagValue(spat));
		}
		
		return value.getValue();
	}

	/**
	 * Resolves tag names to tags once, under the lock. When tags were set directly through
	 * setTags, this step is skipped and tagNames is not read.
	 */
	private synchronized void fill() {
		if( tags == null ) {
			tags = new LinkedList<>();
			for (String tagName : tagNames) {
				tags.add( tagGroup.getTagByName(tagName) );
			}
		}
	}

	public void setTagGroup(ITagGroup tagGroup) {
		this.tagGroup = tagGroup;
	}

	public void setTags(List<ITag> tags) {
		this.tags = tags;
	}

	public void setTagNames(List<String> tagNames) {
		this.tagNames = tagNames;
	}

	public void setValueAggregator(IValueAggregator valueAggregator) {
		this.valueAggregator = valueAggregator;
	}
}
