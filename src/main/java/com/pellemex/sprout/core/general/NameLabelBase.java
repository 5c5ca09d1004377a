/*
 * Base class that gives subclasses a settable name and label, both null until set.
 */
package com.pellemex.sprout.core.general;

public abstract class NameLabelBase implements IName, ILabel {
	private String name;
	private String label;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
