/*
 * Describes a spat: read access to its subscriber, product, agent, time and event, plus a way to
 * copy it.
 */
package com.pellemex.sprout.core.spat;

import com.pellemex.sprout.core.agent.IAgent;
import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.core.population.ISubscriber;

import java.util.Date;

public interface ISpat {
   ISubscriber getSubscriber();

   IAsset getProduct();

   IAgent getAgent();

   Date getTime();

   IEvent getEvent();

   ISpat createClone();
}
