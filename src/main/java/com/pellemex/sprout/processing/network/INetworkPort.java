/*
 * Names one queue on one module inside a network.
 */
package com.pellemex.sprout.processing.network;

public interface INetworkPort {
    
    String getModuleName();
    
    String getQueueName();
    
}
