/*
 * Supplies a display label; populations are stored and looked up by it.
 */
package com.pellemex.sprout.core.general;

public interface ILabel {
	public String getLabel();
}
