/*
 * Returns the alert when the value compares equal to the configured object, and null otherwise.
 */
package com.pellemex.sprout.catalog.ranking;

public class EqualsAlertCalculator extends AlertCalculatorBase implements IAlertCalculator {
	private Object object;

	public String getAlert(Comparable value) {
		if (value.compareTo(object) == 0)
			return alert;
		else
			return null;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
