/*
 * Marker interface: an agent is a subscriber with no extra members.
 */
package com.pellemex.sprout.core.agent;

import com.pellemex.sprout.core.population.ISubscriber;

public interface IAgent extends ISubscriber {
}
