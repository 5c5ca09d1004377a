/*
 * A connection that installs itself into a given network.
 */
package com.pellemex.sprout.processing.network;

public interface INetworkWire {
    
    void wire(IProcessingNetwork network);
    
}
