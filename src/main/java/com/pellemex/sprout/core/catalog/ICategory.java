/*
 * A category: id, name, attribute map and a link to its parent category.
 */
package com.pellemex.sprout.core.catalog;

import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.core.general.IContainer;
import com.pellemex.sprout.core.general.IName;

public interface ICategory extends IAttributes, IName, IContainer {
	String getId();
	
	String getName();
	String getParentCategoryId();
	
	/**
	 * Implementations may resolve this link from getParentCategoryId.
	 */
	void setParentCategory(ICategory parentCategory);	
	ICategory getParentCategory();
}
