/*
 * Supplies a name for an object.
 */
package com.pellemex.sprout.core.general;

public interface IName {
	public String getName();
}
