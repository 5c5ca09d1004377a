/*
 * Fans one population out to several emitters in the order given; the list is copied into an
 * array, so later changes to the list are not seen.
 */
package com.pellemex.sprout.core.population;

import java.util.List;

public class CompoundPopulationEmitter implements IPopulationEmitter {
    private IPopulationEmitter[] populationEmitters;

    public void emit(IPopulation population) {
        for (int n = 0; n < populationEmitters.length; ++n) {
            populationEmitters[n].emit(population);
        }
    }

    public void setPopulationEmitters(List<IPopulationEmitter> populationEmitters) {
        this.populationEmitters = populationEmitters.toArray(new IPopulationEmitter[0]);
    }
}
