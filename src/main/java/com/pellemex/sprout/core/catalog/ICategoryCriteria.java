/*
 * An ICriteria with a typed overload for matching categories.
 */
package com.pellemex.sprout.core.catalog;

import com.pellemex.sprout.core.criteria.ICriteria;

public interface ICategoryCriteria extends ICriteria {
	boolean matches(ICategory category);
}
