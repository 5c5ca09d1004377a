/*
 * Holds a list of agents set from outside and offers iteration and lookup by id over it. Both
 * operations read the same list, so setAgents must be called before either is used.
 */
package com.pellemex.sprout.core.agent;

import java.util.List;

public class AgentDatabase implements IAgentDatabase {
	/**
	 * Visits agents in list order, so handlers see the order the list was given in.
	 */
	public void forEachAgent(IAgentHandler agentHandler) {
		for (IAgent agent : agents) {
			agentHandler.handleAgent(agent);
		}	
				
	}
	
	public void setAgents(List<IAgent> agents) {
		this.agents = agents;
	}
	
	public List<IAgent> getAgents() {
		return agents;
	}

	/**
	 * Linear scan that returns the first agent whose id equals agentId, or null if none match; a
	 * null agentId never matches, because equals(null) is false.
	 */
	public IAgent findAgentById(String agentId) {
		for (IAgent agent : agents) {
			if (agent.getId().equals(agentId)) {
				return agent;
			}
		}
		
		return null;
	}

	private List<IAgent> agents;
}
