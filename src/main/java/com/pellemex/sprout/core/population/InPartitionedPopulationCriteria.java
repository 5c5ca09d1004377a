/*
 * Matches subscribers contained in a named partition of a partitioned population. The partition is
 * resolved once both setters have run, in either order; until then, or if the name is unknown,
 * matches returns false for every subscriber.
 */
package com.pellemex.sprout.core.population;

public class InPartitionedPopulationCriteria extends SubscriberCriteriaBase implements ISubscriberCriteria {
    private String partitionName;
    private IPartitionedPopulation partitionedPopulation;
    private IPopulation population;

    public boolean matches(ISubscriber subscriber) {
        return population != null ? population.contains(subscriber) : false;
    }

    public void setPartitionName(String partitionName) {
        this.partitionName = partitionName;
        fillData();
    }

    public void setPartitionedPopulation(IPartitionedPopulation partitionedPopulation) {
        this.partitionedPopulation = partitionedPopulation;
        fillData();
    }

    private void fillData() {
        if ((partitionName != null) && (partitionedPopulation != null))
            population = partitionedPopulation.getPartition(partitionName);
    }
}
