/*
 * A tag column backed by a subscriber profile item found by path. The item is resolved lazily from
 * the profile the first time a method needs it. After that, the column takes its value, its
 * dependency and its summary from the item, and also its label and name when none were set. While
 * the item is unresolved, the column falls back to the raw path.
 */
package com.pellemex.sprout.selling.tagging;

import com.pellemex.sprout.core.general.NameLabelBase;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.subscriber.profile.IProfileItem;
import com.pellemex.sprout.subscriber.profile.ISubscriberProfile;

import java.util.LinkedList;
import java.util.List;

public class SubscriberProfileItemTagColumn extends NameLabelBase implements ITagColumn {

	private String itemPath;
	private ISubscriberProfile subscriberProfile;
	private IProfileItem item;

	@Override
	public Object getValue(ISpat spat) {
		fill();
		if (item != null) {
			return item.getValue(spat);
		}
		return null;
	}

	@Override
	public String getLabel() {
		fill();
		String label = super.getLabel();
		if (label == null && item != null) {
			label = item.getLabel();
		}
		return label;
	}

	@Override
	public String getName() {
		fill();
		String name = super.getName();
		if (name == null && item != null) {
			// The default name is the item's name within its parent folder.
			name = item.getParentFolder().getItemName(item);
		}
		return name;
	}

	/**
	 * 
	 * @param itemPath
	 */
	public void setItemPath(String itemPath) {
		this.itemPath = itemPath;
	}

	/**
	 * 
	 * @param subscriberProfile
	 */
	public void setSubscriberProfile(ISubscriberProfile subscriberProfile) {
		this.subscriberProfile = subscriberProfile;
	}

	/**
	 * Resolves the profile item from its path on first use.
	 */
	private void fill() {
		// Resolution runs only when both path and profile are set and no item is cached. A lookup
		// that returns null is retried on the next call, but changing the path later does not
		// replace an item already cached.
		if (item == null && itemPath != null && subscriberProfile != null) {
			item = subscriberProfile.getItem(itemPath);
		}
	}

	@Override
	public List<String> getDependencies() {
		fill();
		List<String> deps = new LinkedList<>();
		// Exactly one dependency is reported: the resolved item's path, or else the configured
		// path, which may be null.
		deps.add(item != null ? item.getItemPath() : itemPath);
		return deps;
	}

	@Override
	public String getTechnicalSummary() {
		fill();
		return item != null ? item.getItemPath() : itemPath;
	}

}
