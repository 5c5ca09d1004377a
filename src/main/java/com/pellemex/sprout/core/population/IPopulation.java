/*
 * Set of subscribers identified by its label, supporting iteration, membership, size, random
 * selection and lookup by id.
 */
package com.pellemex.sprout.core.population;

import com.pellemex.sprout.core.general.ILabel;

public interface IPopulation extends ILabel {
    void forEachSubscriber(ISubscriberHandler subscriberHandler);
    boolean contains(ISubscriber subscriber);
    int size();
    ISubscriber pickRandomSubscriber();
    ISubscriber findSubscriberById(String subscriberId);
}
