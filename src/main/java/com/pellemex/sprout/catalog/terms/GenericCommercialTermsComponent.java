/*
 * A commercial-terms component whose type, amount, month count and summary position are plain
 * values set from outside. getAmount and getMonths of the base are answered from the stored
 * fields.
 */
package com.pellemex.sprout.catalog.terms;

public class GenericCommercialTermsComponent extends CommercialTermsComponentBase {

	private String type;

	private double amount;

	private int months;

	/**
	 * Stored and returned as given, with no range check; 0 until set.
	 */
	private int summaryPosition;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	@Override
	public int getMonths() {
		return months;
	}

	public void setMonths(int months) {
		this.months = months;
	}

	public int getSummaryPosition() {
		return summaryPosition;
	}

	public void setSummaryPosition(int summaryPosition) {
		this.summaryPosition = summaryPosition;
	}
}
