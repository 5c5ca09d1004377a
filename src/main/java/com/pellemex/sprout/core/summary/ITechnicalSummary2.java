/*
 * Declares one method returning technical summary text for a given type argument.
 */
package com.pellemex.sprout.core.summary;

public interface ITechnicalSummary2 {

	public String getTechnicalSummary2(String type);
	
}
