/*
 * An asset: its identity, category link, price and attribute map.
 */
package com.pellemex.sprout.core.catalog;

import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.core.general.IName;

public interface IAsset extends IAttributes, IName {
	String getId();
	
	String getName();
	String getCategoryId();
	
	/**
	 * A double, so price arithmetic is subject to floating-point rounding.
	 */
	double getPrice();
	
	void setCategory(ICategory category);	
	ICategory getCategory();	
}
