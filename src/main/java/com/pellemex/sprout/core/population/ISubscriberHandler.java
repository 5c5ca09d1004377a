/*
 * Callback invoked once per subscriber during population iteration.
 */
package com.pellemex.sprout.core.population;

public interface ISubscriberHandler {
    void handleSubscriber(ISubscriber subscriber);
}
