/*
 * A commercial terms component with no data, type "NO_TERMS" and summary position 40.
 */
package com.pellemex.sprout.catalog.terms;

public class NoTerms extends CommercialTermsComponentBase {
	public String getType() {
		return "NO_TERMS";
	}
	
	public int getSummaryPosition() {
		return 40;
	}
}
