/*
 * Contract for a predicate that accepts or rejects any object.
 */
package com.pellemex.sprout.core.criteria;

public interface ICriteria {

    public boolean matches(Object object);
}
