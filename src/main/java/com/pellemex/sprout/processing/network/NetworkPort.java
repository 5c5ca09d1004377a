/*
 * Bean holding the module name and the queue name that together identify one queue in a network.
 */
package com.pellemex.sprout.processing.network;

public class NetworkPort implements INetworkPort {

    private String moduleName;

    private String queueName;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getQueueName() {
        return queueName;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

}
