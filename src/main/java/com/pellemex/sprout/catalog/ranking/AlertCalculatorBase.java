/*
 * Holds the alert text that subclasses return when their condition on a value holds.
 */
package com.pellemex.sprout.catalog.ranking;

public abstract class AlertCalculatorBase implements IAlertCalculator {
	protected String alert;
	
	public void setAlert(String alert) {
		this.alert = alert;
	}
}
