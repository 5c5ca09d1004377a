/*
 * Applies a list of attribute setters to one object in list order, so later setters can overwrite
 * or read values written by earlier ones.
 */
package com.pellemex.sprout.core.general;

import java.util.List;

public class CompoundAttributesSetter implements IAttributesSetter {
    List<IAttributesSetter> setters;

	@Override
    public void installAttributes(IAttributes obj) {
		for (IAttributesSetter setter: setters) {
			setter.installAttributes(obj);
		}
	}

	public void setSetters(List<IAttributesSetter> setters) {
		this.setters = setters;
	}

}
