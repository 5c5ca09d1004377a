/*
 * Builds this schema's ranking dimensions lazily from the items of one folder in a subscriber
 * profile. The first getRankingDimensions call resolves folderPath, walks the folder and passes a
 * list of SubscriberProfileItemRankingDimension to the base schema. Later calls reuse that list,
 * so the profile, path, number format and subfolder flag must be set before the first call.
 */
package com.pellemex.sprout.selling.ranking;

import com.pellemex.sprout.catalog.ranking.IRankingDimension;
import com.pellemex.sprout.catalog.ranking.RankingSchema;
import com.pellemex.sprout.subscriber.profile.IProfileFolder;
import com.pellemex.sprout.subscriber.profile.IProfileItem;
import com.pellemex.sprout.subscriber.profile.ISubscriberProfile;

import java.text.NumberFormat;
import java.util.LinkedList;
import java.util.List;

/**
 * A generic ranking schema that creates a ranking dimension for each item in a 
 * {@link IProfileFolder subscriber profile folder}. The folder is obtained via a look up on a 
 * subscriber profile.
 * 
 */
public class SubscriberProfileFolderRankingSchema extends RankingSchema {
	private ISubscriberProfile subscriberProfile;
	private String folderPath;
	/**
	 * Set only after a successful fill, so a failed lookup throws again on every later call
	 * instead of leaving an empty schema.
	 */
	private boolean filled = false;
	private NumberFormat numberFormat;
	private boolean includeSubFolders = false;
	
	public List<IRankingDimension> getRankingDimensions() {
		fill();
		return super.getRankingDimensions();
	}

	private void fill() {
		if(filled) 
			return;
		IProfileItem item = subscriberProfile.getItem(folderPath);
		if(item == null) {
			// A path that resolves to no item fails here, and one that resolves to a plain item
			// fails at the folder check below.
			throw new RuntimeException("no such folder: " + folderPath);
		}
		List<IRankingDimension> dims = new LinkedList();
		if(!(item instanceof IProfileFolder)) {
			throw new RuntimeException("not a folder: " + folderPath);
		}
		IProfileFolder folder = (IProfileFolder) item;
		fillFolder(folder, dims, "", "");
		setRankingDimensions(dims);
		filled = true;
	}

	/**
	 * Plain items become dimensions in the iteration order of folder.getItems(). Subfolders are
	 * skipped unless includeSubFolders is set. Example: subfolder "Usage stats" labelled "Usage"
	 * holding item "calls" gives name "USAGE_STATS_calls" and label "Usage / " plus the item's
	 * label.
	 */
	private void fillFolder(IProfileFolder folder, List<IRankingDimension> dims, String labelPrefix, String namePrefix) {
		for(IProfileItem profileItem : folder.getItems().values()) {
			String name = profileItem.getParentFolder().getItemName(profileItem);
			if(!(profileItem instanceof IProfileFolder)) {
				SubscriberProfileItemRankingDimension dim = new SubscriberProfileItemRankingDimension();
				dim.setProfileItem(profileItem);
				dim.setNumberFormat(numberFormat);
				dim.setLabel(labelPrefix + profileItem.getLabel());
				dim.setName(namePrefix + name);
				dims.add(dim);
			} else {
				if(includeSubFolders) {
					fillFolder((IProfileFolder) profileItem, dims, labelPrefix + profileItem.getLabel() + 
							" / ", namePrefix + name.replace(' ', '_').toUpperCase() + "_");
				}
			}
		}
	}

	public void setFolderPath(String folderPath) {
		this.folderPath = folderPath;
	}

	public void setSubscriberProfile(ISubscriberProfile subscriberProfile) {
		this.subscriberProfile = subscriberProfile;
	}

	public void setNumberFormat(NumberFormat numberFormat) {
		this.numberFormat = numberFormat;
	}

	public void setIncludeSubFolders(boolean includeSubFolders) {
		this.includeSubFolders = includeSubFolders;
	}
}
