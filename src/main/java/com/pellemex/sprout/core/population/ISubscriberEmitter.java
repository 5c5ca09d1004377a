/*
 * Sink for subscriber records, used as open, repeated emitSubscriber, then close.
 */
package com.pellemex.sprout.core.population;

public interface ISubscriberEmitter {
    void open(String filename);
    void close();
    void emitSubscriber(ISubscriber subscriber);
}
