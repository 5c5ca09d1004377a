/*
 * Writes a population to one file through the subscriber emitter, then, when emitPartitions is on
 * and the population is partitioned, recurses into every partition, each getting its own file.
 */
package com.pellemex.sprout.core.population;

public class PopulationEmitter implements IPopulationEmitter {
    ISubscriberEmitter subscriberEmitter;
    boolean emitPartitions = true;
    String filenamePrefix = "Population_";

    public void emit(IPopulation population) {
        subscriberEmitter.open(calcFilename(population));
        population.forEachSubscriber(new ISubscriberHandler() {
            @Override
            public void handleSubscriber(ISubscriber subscriber) {
                subscriberEmitter.emitSubscriber(subscriber);
            }
        });
        // The file is closed before partitions are emitted because the single subscriber emitter
        // is reused for each file.
        subscriberEmitter.close();

        if (emitPartitions && (population instanceof IPartitionedPopulation)) {
            IPopulation[] partitions = ((IPartitionedPopulation) population).getAllPartitions();
            for (int n = 0; n < partitions.length; ++n)
                emit(partitions[n]);
        }
    }

    public void setSubscriberEmitter(ISubscriberEmitter subscriberEmitter) {
        this.subscriberEmitter = subscriberEmitter;
    }

    private String calcFilename(IPopulation population) {
        // File names are prefix, label and .txt with slashes turned into underscores, e.g. label
        // active/gold gives Population_active_gold.txt with the default prefix.
        return filenamePrefix + population.getLabel().replace('/', '_') + ".txt";
    }

    public void setEmitPartitions(boolean emitPartitions) {
        this.emitPartitions = emitPartitions;
    }

    public void setFilenamePrefix(String filenamePrefix) {
        this.filenamePrefix = filenamePrefix;
    }
}
