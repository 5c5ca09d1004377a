/*
 * Sends a population's contents to some output.
 */
package com.pellemex.sprout.core.population;

public interface IPopulationEmitter {
    void emit(IPopulation population);
}
