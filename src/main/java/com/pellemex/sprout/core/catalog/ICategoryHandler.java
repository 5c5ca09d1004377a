/*
 * A callback that receives one category per call.
 */
package com.pellemex.sprout.core.catalog;

public interface ICategoryHandler {
	void handleCategory(ICategory category);
}
