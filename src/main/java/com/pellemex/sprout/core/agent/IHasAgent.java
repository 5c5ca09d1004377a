/*
 * Implemented by objects that can supply an agent.
 */
package com.pellemex.sprout.core.agent;

public interface IHasAgent {
	IAgent getAgent();
}
