/*
 * Routes the generic Object form of matches to the typed ICategory overload; any other object, or
 * null, does not match.
 */
package com.pellemex.sprout.core.catalog;

public abstract class CategoryCriteriaBase implements ICategoryCriteria {
	@Override
	public boolean matches(Object obj) {
		if (obj instanceof ICategory) {
			return matches((ICategory)obj);
		}
		return false;
	}
}
