/*
 * Connects one module's output to another module's input inside a network: output names the
 * sending module and its queue, input names the receiving module and its queue.
 */
package com.pellemex.sprout.processing.network;

import com.pellemex.sprout.processing.module.IProcessingModule;

public class NetworkWire implements INetworkWire {

    private INetworkPort input;

    private INetworkPort output;

    public void wire(IProcessingNetwork network) {
        IProcessingModule outputModule = network.getModule(this.output.getModuleName());
        IProcessingModule inputModule = network.getModule(this.input.getModuleName());
        // Both module names must exist in the network; the previous queue returned here is
        // dropped.
        outputModule.wireOutputQueue(this.output.getQueueName(),
            inputModule.getInputQueue(this.input.getQueueName()));
    }

    public void setInput(INetworkPort input) {
        this.input = input;
    }

    public void setOutput(INetworkPort output) {
        this.output = output;
    }
}
