/*
 * Keeps populations keyed by label in insertion order, with both methods synchronized on the
 * database. Looking up an unknown label creates and registers a new SubscriberListPopulation with
 * that label, so lookups never return null; add replaces any population with the same label.
 */
package com.pellemex.sprout.core.population;

import java.util.LinkedHashMap;
import java.util.Map;

public class PopulationDatabase implements IPopulationDatabase {
    private Map<String, IPopulation> populations = new LinkedHashMap<String, IPopulation>();

    public synchronized IPopulation findPopulationByLabel(String label) {
        IPopulation population = populations.get(label);
        if (population == null) {
            SubscriberListPopulation newPopulation = new SubscriberListPopulation();
            newPopulation.setLabel(label);
            populations.put(label, population = newPopulation);
        }
        return population;
    }

    public synchronized void add(IPopulation population) {
        populations.put(population.getLabel(), population);
    }
}
