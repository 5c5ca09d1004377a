/*
 * A subscriber that also implements IAgent, built only from an id.
 */
package com.pellemex.sprout.core.agent;

import com.pellemex.sprout.core.population.Subscriber;

public class Agent extends Subscriber implements IAgent {
	public Agent(String id) {
		super(id);
	}
}
