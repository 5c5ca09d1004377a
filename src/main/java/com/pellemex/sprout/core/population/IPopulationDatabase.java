/*
 * Registry of populations stored and looked up by label.
 */
package com.pellemex.sprout.core.population;

public interface IPopulationDatabase {
    IPopulation findPopulationByLabel(String label);
    void add(IPopulation population);
}
