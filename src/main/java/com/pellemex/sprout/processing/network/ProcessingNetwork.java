/*
 * Acts as one module made of named inner modules, so networks can be nested inside other networks.
 * Its inputs and outputs maps translate external queue names into ports on inner modules, and
 * start and stop go to each inner module in the map's iteration order. Wires are applied as soon
 * as setWires runs, so modules must already be set by then.
 */
package com.pellemex.sprout.processing.network;

import com.pellemex.sprout.processing.module.IProcessingModule;
import com.pellemex.sprout.processing.queue.IEventQueue;

import java.util.List;
import java.util.Map;

public class ProcessingNetwork implements IProcessingNetwork {

    private Map<String, IProcessingModule> modules;

    private List<INetworkWire> wires;

    private Map<String, INetworkPort> inputs;

    private Map<String, INetworkPort> outputs;

    /**
     * name must be a key of inputs; the returned queue belongs to the inner module, so events
     * added to it go straight to that module.
     */
    public IEventQueue getInputQueue(String name) {
        INetworkPort port = this.inputs.get(name);
        IProcessingModule module = getModule(port.getModuleName());
        return module.getInputQueue(port.getQueueName());
    }

    public IEventQueue wireOutputQueue(String name, IEventQueue outputQueue) {
        INetworkPort port = this.outputs.get(name);
        IProcessingModule module = getModule(port.getModuleName());
        return module.wireOutputQueue(port.getQueueName(), outputQueue);
    }

    public void start() {
        for (IProcessingModule module : this.modules.values()) {
            module.start();
        }
    }

    public void stop() {
        for (IProcessingModule module : this.modules.values()) {
            module.stop();
        }
    }

    public IProcessingModule getModule(String name) {
        return this.modules.get(name);
    }

    public void setModules(Map<String, IProcessingModule> modules) {
        this.modules = modules;
    }

    public void setWires(List<INetworkWire> wires) {
        this.wires = wires;
        for (INetworkWire wire : this.wires) {
            wire.wire(this);
        }
    }

    public void setInputs(Map<String, INetworkPort> inputs) {
        this.inputs = inputs;
    }

    public void setOutputs(Map<String, INetworkPort> outputs) {
        this.outputs = outputs;
    }
}
