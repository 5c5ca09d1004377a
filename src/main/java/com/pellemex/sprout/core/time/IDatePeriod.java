/*
 * Period that can also visit each day and pick a random date.
 */
package com.pellemex.sprout.core.time;

import java.util.Calendar;

public interface IDatePeriod extends IPeriod {

	public void forEachDate(IDateHandler dateHandler);	

	public Calendar getRandomDate();

}
