/*
 * Contract for components that add attributes to an attribute-holding object.
 */
package com.pellemex.sprout.core.general;

public interface IAttributesSetter {
	public void installAttributes(IAttributes obj);
}
