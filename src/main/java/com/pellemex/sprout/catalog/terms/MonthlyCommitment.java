/*
 * A commercial terms component that stores a month count and reports the fixed type
 * "MONTHLY_COMMITMENT" with summary position 20.
 */
package com.pellemex.sprout.catalog.terms;

public class MonthlyCommitment extends CommercialTermsComponentBase {
	public String getType() {
		return "MONTHLY_COMMITMENT";
	}
	
	public int getMonths() {
		return months;
	}
	
	public void setMonths(int months) {
		this.months = months;
	}
	
	public int getSummaryPosition() {
		return 20;
	}

	/**
	 * Starts at 0 until setMonths is called.
	 */
	private int months;
}
