/*
 * A set of categories that supports random picks, membership tests and iteration.
 */
package com.pellemex.sprout.core.catalog;

public interface ICategorySet {
	ICategory pickRandomCategory(); 
	
	boolean contains(ICategory category);
	
	void forEachCategory(ICategoryHandler categoryHandler);	
}
