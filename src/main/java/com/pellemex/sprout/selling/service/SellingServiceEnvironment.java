/*
 * Adds to the general service environment what the selling services need: an access database, a
 * subscriber profile, a default next-best-action advisor and a map of named advisors. It only
 * stores what is injected through its setters and hands the same objects back. It never chooses
 * between the default advisor and the named ones itself; that is left to its callers.
 */
package com.pellemex.sprout.selling.service;

import com.pellemex.sprout.catalog.access.IAccessDatabase;
import com.pellemex.sprout.core.service.ServiceEnvironment;
import com.pellemex.sprout.selling.nba.INextBestActionAdvisor;
import com.pellemex.sprout.subscriber.profile.ISubscriberProfile;

import java.util.Map;

/**
 * The service environment of the catalog, subscriber profile and
 * next-best-action advisor services (and of SellingSession).
 */
public class SellingServiceEnvironment extends ServiceEnvironment implements INextBestActionAdvisorServiceEnvironment
{
	private IAccessDatabase accessDatabase;
	private ISubscriberProfile subscriberProfile;
	/**
	 * Null until set. Nothing in this class falls back to it when a name is missing from the
	 * advisor map.
	 */
	private INextBestActionAdvisor defaultNextBestActionAdvisor;
	/**
	 * Kept as the map that was set, so later changes to that map are seen by callers of the
	 * getter; null until set.
	 */
	private Map<String, INextBestActionAdvisor> nextBestActionAdvisors;

	public IAccessDatabase getAccessDatabase() {
		return accessDatabase;
	}
	public void setAccessDatabase(IAccessDatabase accessDatabase) {
		this.accessDatabase = accessDatabase;
	}

	public ISubscriberProfile getSubscriberProfile() {
		return subscriberProfile;
	}
	public void setSubscriberProfile(ISubscriberProfile subscriberProfile) {
		this.subscriberProfile = subscriberProfile;
	}

	public INextBestActionAdvisor getDefaultNextBestActionAdvisor() {
		return defaultNextBestActionAdvisor;
	}
	public void setDefaultNextBestActionAdvisor(INextBestActionAdvisor defaultNextBestActionAdvisor) {
		this.defaultNextBestActionAdvisor = defaultNextBestActionAdvisor;
	}

	public Map<String, INextBestActionAdvisor> getNextBestActionAdvisors() {
		return nextBestActionAdvisors;
	}
	public void setNextBestActionAdvisors(Map<String, INextBestActionAdvisor> nextBestActionAdvisors) {
		this.nextBestActionAdvisors = nextBestActionAdvisors;
	}
}
