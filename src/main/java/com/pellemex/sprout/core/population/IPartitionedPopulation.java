/*
 * Population that can also be split into named sub-populations.
 */
package com.pellemex.sprout.core.population;

public interface IPartitionedPopulation extends IPopulation {
    IPopulation getPartition(String name);
    IPopulation[] getAllPartitions();
}
