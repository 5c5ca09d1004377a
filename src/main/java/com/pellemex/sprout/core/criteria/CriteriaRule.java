/*
 * Holder for a rule: a criteria as its if-part, any object as its then-part, and a priority
 * comparable against Object. All three are filled by setters. Nothing here evaluates the rule or
 * orders rules.
 */
package com.pellemex.sprout.core.criteria;

public class CriteriaRule<IF extends ICriteria, THEN> implements ICriteriaRule<IF, THEN> {

    Comparable<Object> priority;
    IF ifPart;
    THEN thenPart;

    @Override
    public IF getIfPart() {
        return ifPart;
    }

    public void setIfPart(IF ifPart) {
        this.ifPart = ifPart;
    }

    @Override
    public THEN getThenPart() {
        return thenPart;
    }

    public void setThenPart(THEN thenPart) {
        this.thenPart = thenPart;
    }

    @Override
    public Comparable<Object> getPriority() {
        return priority;
    }

    public void setPriority(Comparable<Object> priority) {
        this.priority = priority;
    }
}
