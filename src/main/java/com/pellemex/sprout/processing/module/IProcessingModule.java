/*
 * A startable unit of a network, with named input queues and named output queues that can be
 * rewired.
 */
package com.pellemex.sprout.processing.module;

import com.pellemex.sprout.processing.queue.IEventQueue;

public interface IProcessingModule {
    
    void start();
    
    void stop();
    
    IEventQueue getInputQueue(String name);
    
    IEventQueue wireOutputQueue(String name, IEventQueue outputQueue);
    
}
