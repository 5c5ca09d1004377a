/*
 * A free-months component that carries only a month count; its amount stays 0 and it sorts at
 * position 10 in summaries.
 */
package com.pellemex.sprout.catalog.terms;

public class FreeMonths extends CommercialTermsComponentBase {

	private int months;
	
	@Override
	public String getType() {
		return ICommercialTermsComponent.T_FREE_MONTHS;
	}

	@Override
	public int getMonths() {
		return months; 
	}

	public void setMonths(int months) {
		this.months = months;
	}
	
	@Override
	public int getSummaryPosition() {
		return 10;
	}
}
