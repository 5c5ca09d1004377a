/*
 * Gives access to agents as a list, by id, or through a callback.
 */
package com.pellemex.sprout.core.agent;

import java.util.List;

public interface IAgentDatabase {
	void forEachAgent(IAgentHandler agentHandler);
	
	List<IAgent> getAgents();
	IAgent findAgentById(String agentId);
}
