/*
 * Ranks a spat by the technical summary of the credential owner that the access database returns
 * for the spat's agent.
 */
package com.pellemex.sprout.catalog.ranking;

import com.pellemex.sprout.catalog.access.IAccessDatabase;
import com.pellemex.sprout.catalog.access.ICredentialOwner;
import com.pellemex.sprout.core.spat.ISpat;

public class AgentCredentialsRankingDimension extends RankingDimension {
	IAccessDatabase accessDatabase;

	@Override
	public Comparable getValue(ISpat spat) {
		
		// The access database must be injected through setAccessDatabase before getValue is first
		// called.
		ICredentialOwner credentailOwner = accessDatabase.getCredentialOwner(spat.getAgent());
		
		return credentailOwner.getTechnicalSummary();
	}

	public void setAccessDatabase(IAccessDatabase accessDatabase) {
		this.accessDatabase = accessDatabase;
	}

}
