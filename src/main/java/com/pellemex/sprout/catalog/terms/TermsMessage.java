/*
 * A commercial terms component whose summary is a free-text message, with type "TERMS_MESSAGE" and
 * summary position 50.
 */
package com.pellemex.sprout.catalog.terms;

public class TermsMessage extends CommercialTermsComponentBase {
	public String getType() {
		return "TERMS_MESSAGE";
	}
	
	/**
	 * Returns null until setMessage has been called.
	 */
	public String getSummary() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public int getSummaryPosition() {
		return 50;
	}
	
	private String message;
}
