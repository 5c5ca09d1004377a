/*
 * Matches subscribers by membership in a population, with not inverting the answer through
 * exclusive-or, so with not set only non-members match.
 */
package com.pellemex.sprout.core.population;

public class InPopulationCriteria extends SubscriberCriteriaBase implements ISubscriberCriteria {
    private IPopulation population;
    private boolean not = false;

    public boolean matches(ISubscriber subscriber) {
        return (population.contains(subscriber) ^ not);
    }

    public void setPopulation(IPopulation population) {
        this.population = population;
    }

    public void setNot(boolean not) {
        this.not = not;
    }
}
