package com.pellemex.sprout.catalog.agent;

import com.pellemex.sprout.catalog.access.AccessAssetRankerBase;
import com.pellemex.sprout.catalog.access.ICredentialOwner;
import com.pellemex.sprout.core.agent.IAgent;

/**
 * 
 * Asset ranker based on the agent's access.
 * 
 */
public class AgentAccessAssetRanker extends AccessAssetRankerBase {
	/**
	 * The agent whose access we are ranking by.
	 */
	private IAgent agent;

	/** {@inheritDoc} */
	protected ICredentialOwner getCredentialOwner() {
		// A fresh owner is built from the access database on every ranking call. The agent and
		// accessDatabase must be set first.
		return accessDatabase.getCredentialOwner(agent);
	}

	/**
	 * Set the agent whose access we are ranking by.
	 * 
	 * @param agent
	 *            the agent to set
	 */
	public void setAgent(IAgent agent) {
		this.agent = agent;
	}
}
