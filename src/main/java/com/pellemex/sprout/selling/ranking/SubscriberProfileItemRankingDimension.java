/*
 * Ranking dimension whose value comes from one subscriber profile item. The item is either set
 * directly or resolved by path from a subscriber profile on first use. Every getter calls fill
 * first.
 */
package com.pellemex.sprout.selling.ranking;

import com.pellemex.sprout.catalog.ranking.RankingDimension;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.subscriber.profile.IProfileItem;
import com.pellemex.sprout.subscriber.profile.ISubscriberProfile;

/**
 * {@link RankingDimension Ranking dimension} that obtains its value from a 
 * subscriber profile item.
 * 
 */
public class SubscriberProfileItemRankingDimension extends RankingDimension {
	private IProfileItem profileItem;
	private String itemPath;
	private ISubscriberProfile subscriberProfile;
	
	public Comparable getValue(ISpat spat) {
		fill();
		Object value = profileItem.getValue(spat);
		// Null becomes an empty string and any non-Comparable value becomes its toString, so
		// fillValue always receives a Comparable.
		if(value == null)
			value = "";
		if(!(value instanceof Comparable))
			value = value.toString();
		Value result = new Value();
		result.fillValue(value);
		return result;
	}
	
	public String getLabel() {
		fill();
		// A label or name set on the dimension takes precedence over the item's own.
		return super.getLabel() != null ? super.getLabel() : profileItem.getLabel();
	}
	
	public String getName() {
		fill();
		return super.getName() != null ? super.getName() : profileItem.getParentFolder().getItemName(profileItem);
	}
	
	public void setProfileItem(IProfileItem profileItem) {
		this.profileItem = profileItem;
	}
	
	public String getValueTypeName() {
		fill();
		return profileItem.getValueType().getValueTypeName();
	}

	/**
	 * Only looks up when no item is held, so setProfileItem skips the path lookup. A lookup that
	 * returns null is repeated on every call.
	 */
	private void fill() {
		if(profileItem == null)
			profileItem = subscriberProfile.getItem(itemPath);
	}

	public void setItemPath(String itemPath) {
		this.itemPath = itemPath;
	}

	public void setSubscriberProfile(ISubscriberProfile subscriberProfile) {
		this.subscriberProfile = subscriberProfile;
	}
}
