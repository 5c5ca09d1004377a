/*
 * Declares a factory that builds a spat from a subscriber, an asset and an agent.
 */
package com.pellemex.sprout.core.spat;

import com.pellemex.sprout.core.agent.IAgent;
import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.population.ISubscriber;

public interface IEffectiveSpatFactory {

   ISpat getEffectiveSpat(ISubscriber subscriber, IAsset asset, IAgent agent);

}
