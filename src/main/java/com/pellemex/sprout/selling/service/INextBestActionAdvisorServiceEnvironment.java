/*
 * Service environment that adds to the catalog and subscriber-profile environments access to a
 * default next best action advisor and a map of advisors keyed by string.
 */
package com.pellemex.sprout.selling.service;

import com.pellemex.sprout.catalog.service.ICatalogServiceEnvironment;
import com.pellemex.sprout.core.service.IServiceEnvironment;
import com.pellemex.sprout.selling.nba.INextBestActionAdvisor;
import com.pellemex.sprout.subscriber.service.ISubscriberProfileServiceEnvironment;

import java.util.Map;

public interface INextBestActionAdvisorServiceEnvironment extends IServiceEnvironment, ICatalogServiceEnvironment, ISubscriberProfileServiceEnvironment {
	INextBestActionAdvisor getDefaultNextBestActionAdvisor();
	Map<String, INextBestActionAdvisor> getNextBestActionAdvisors();
	
}
