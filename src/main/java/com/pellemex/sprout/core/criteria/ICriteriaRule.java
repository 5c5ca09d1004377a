/*
 * Read-only view of a rule pairing a criteria, a result and a priority.
 */
package com.pellemex.sprout.core.criteria;

public interface ICriteriaRule<IF extends ICriteria, THEN> {

    public Comparable<Object> getPriority();

    public IF getIfPart();

    public THEN getThenPart();
}
