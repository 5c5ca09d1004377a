/*
 * Exposes one named partition of a partitioned population as an ordinary population. Each call
 * looks the partition up by name again, so it follows whatever the name resolves to at call time
 * and can be configured before partitions exist.
 */
package com.pellemex.sprout.core.population;

public class PartitionPopulation implements IPopulation {
    IPartitionedPopulation partitionedPopulation;
    String partitionName;

    public boolean contains(ISubscriber subscriber) {
        // The partition must exist under partitionName; every method uses the lookup result
        // without a null check.
        return partitionedPopulation.getPartition(partitionName).contains(subscriber);
    }

    public void forEachSubscriber(ISubscriberHandler subscriberHandler) {
        partitionedPopulation.getPartition(partitionName).forEachSubscriber(subscriberHandler);
    }

    public int size() {
        return partitionedPopulation.getPartition(partitionName).size();
    }

    public String getLabel() {
        return partitionedPopulation.getPartition(partitionName).getLabel();
    }

    public void setPartitionedPopulation(IPartitionedPopulation partitionedPopulation) {
        this.partitionedPopulation = partitionedPopulation;
    }

    public void setPartitionName(String partitionName) {
        this.partitionName = partitionName;
    }

    public ISubscriber pickRandomSubscriber() {
        return partitionedPopulation.getPartition(partitionName).pickRandomSubscriber();
    }

    public ISubscriber findSubscriberById(String subscriberId) {
        return partitionedPopulation.getPartition(partitionName).findSubscriberById(subscriberId);
    }
}
