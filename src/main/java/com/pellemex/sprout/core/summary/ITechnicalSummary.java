/*
 * Declares one method that returns a technical summary as text.
 */
package com.pellemex.sprout.core.summary;

public interface ITechnicalSummary {

	public String getTechnicalSummary();
	
}
