/*
 * A callback that receives one agent per call.
 */
package com.pellemex.sprout.core.agent;

public interface IAgentHandler {
	void handleAgent(IAgent agent);
}
