package com.pellemex.sprout.catalog.agent;

import com.pellemex.sprout.catalog.access.AccessAssetRankerBase;
import com.pellemex.sprout.catalog.access.ICredentialOwner;
import com.pellemex.sprout.core.population.ISubscriber;

/**
 * Asset ranker based on subscriber serviceability.
 *
 */
public class SubscriberServiceabilityAssetRanker extends AccessAssetRankerBase {

	/**
	 * The subscriber.
	 */
	private ISubscriber subscriber;
	
	/** {@inheritDoc} */
	protected ICredentialOwner getCredentialOwner() {
		// A fresh owner is built from the access database on every call. The subscriber and
		// accessDatabase must be set first.
		return accessDatabase.getCredentialOwner(subscriber);
	}

	/**
	 * @param subscriber the subscriber to set
	 */
	public void setSubscriber(ISubscriber subscriber) {
		this.subscriber = subscriber;
	}

}
