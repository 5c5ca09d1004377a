/*
 * Splits a base population into named partitions, where a subscriber belongs to partition i when
 * criterion i matches and no earlier criterion does, so each subscriber lands in at most one
 * partition. Whole-population queries go straight to the base. Partitions are built on first
 * request and each fills its own subscriber database on first use by walking the base; that
 * database is never rebuilt, so later changes to the base are not reflected in it.
 */
package com.pellemex.sprout.core.population;

import java.util.List;

public class CriteriaPartitionedPopulation implements IPartitionedPopulation {
    private String label;
    private IPopulation basePopulation;
    private String[] partitionNames;
    private List<ISubscriberCriteria> partitionCriteriaList;
    private boolean recordEvents = false;
    private IPopulation[] partitions;

    /**
     * One partition: its index selects its criterion, and each query calls fill first so the
     * database exists.
     */
    private class Population implements IPopulation {
        private CriteriaPartitionedPopulation population;
        private int index;
        private String name;
        private ISubscriberDatabase subscriberDatabase;

        Population(CriteriaPartitionedPopulation partitioned, int index, String name) {
            this.population = partitioned;
            this.index = index;
            this.name = name;
        }

        public boolean contains(ISubscriber subscriber) {
            fill();
            return subscriberDatabase.contains(subscriber);
        }

        public void forEachSubscriber(ISubscriberHandler subscriberHandler) {
            fill();
            subscriberDatabase.forEachSubscriber(subscriberHandler);
        }

        public int size() {
            fill();
            return subscriberDatabase.size();
        }

        public String getLabel() {
            // E.g. owner label active and partition gold give active/gold.
            return population.getLabel() + "/" + name;
        }

        private void fill() {
            if (subscriberDatabase == null) {
                subscriberDatabase = new SubscriberDatabase();
                // The recordEvents flag is read at fill time, so setRecordEvents must come before
                // the first partition query.
                subscriberDatabase.setRecordEvents(recordEvents);
                population.forEachSubscriber(new ISubscriberHandler() {
                    public void handleSubscriber(ISubscriber subscriber) {
                        // Earlier matching criteria claim the subscriber first; null criteria are
                        // skipped, so a null at this index leaves the partition empty. Example,
                        // index 2: failing 0 and 1 and matching 2 adds the subscriber; matching 1
                        // excludes it. The criteria list needs an entry for every index up to this
                        // one.
                        for (int n = 0; n <= index; ++n) {
                            ISubscriberCriteria subscriberCriteria = partitionCriteriaList.get(n);
                            if (subscriberCriteria != null) {
                                boolean matches = subscriberCriteria.matches(subscriber);
                                if ((n < index) &&  matches) return;
                                if ((n == index) && !matches) return;
                                if (n == index)
                                    subscriberDatabase.add(subscriber);
                            }
                        }
                    }
                });
            }
        }

        public ISubscriber pickRandomSubscriber() {
            fill();
            return subscriberDatabase.pickRandomSubscriber();
        }

        public ISubscriber findSubscriberById(String subscriberId) {
            fill();
            return subscriberDatabase.findSubscriberById(subscriberId, false);
        }
    }

    public IPopulation getPartition(String name) {
        int index = 0;
        while ((index < partitionNames.length) && (!partitionNames[index].equals(name))) ++index;
        if (index >= partitionNames.length) return null;
        return getPartitionByIndex(index);
    }

    public IPopulation[] getAllPartitions() {
        // Builds any missing partitions so no slot is null, then returns the internal array
        // itself.
        for (int n = 0; n < partitions.length; ++n) {
            getPartitionByIndex(n);
        }
        return partitions;
    }

    public boolean contains(ISubscriber subscriber) {
        return basePopulation.contains(subscriber);
    }

    public ISubscriber findSubscriberById(String subscriberId) {
        return basePopulation.findSubscriberById(subscriberId);
    }

    public void forEachSubscriber(ISubscriberHandler subscriberHandler) {
        basePopulation.forEachSubscriber(subscriberHandler);
    }

    public int size() {
        return basePopulation.size();
    }

    public String getLabel() {
        return label != null ? label : basePopulation.getLabel();
    }

    public void setBasePopulation(IPopulation basePopulation) {
        this.basePopulation = basePopulation;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPartitionCriteriaList(List<ISubscriberCriteria> partitionCriteriaList) {
        this.partitionCriteriaList = partitionCriteriaList;
    }

    public void setPartitionNames(String partitionNames) {
        // Names are not trimmed, so spaces after commas stay in the name; calling this again drops
        // partitions already built.
        this.partitionNames = partitionNames.split(",");
        partitions = new IPopulation[this.partitionNames.length];
    }

    private IPopulation getPartitionByIndex(int index) {
        if (partitions[index] == null)
            partitions[index] = new Population(this, index, partitionNames[index]);
        return partitions[index];
    }

    public ISubscriber pickRandomSubscriber() {
        return basePopulation.pickRandomSubscriber();
    }

    public void setRecordEvents(boolean recordEvents) {
        this.recordEvents = recordEvents;
    }
}
