/*
 * Returns the alert when a date value lies before a fence set the configured number of days from
 * now.
 */
package com.pellemex.sprout.catalog.ranking;

import java.util.Calendar;

public class DateNearAlertCalculator extends AlertCalculatorBase implements IAlertCalculator {
	private int days;

	
	public String getAlert(Comparable value) {
		
		Calendar fence = Calendar.getInstance();
		fence.add(Calendar.DATE, days);

		// The value must be comparable with a Date; a negative day count moves the fence into the
		// past.
		if (value.compareTo(fence.getTime()) < 0)
			return alert;
		else
			return null;
	}

	public void setDays(int days) {
		this.days = days;
	}
}
