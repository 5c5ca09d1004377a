/*
 * Callback invoked with each day's Calendar, as FromToDatePeriod.forEachDate does.
 */
package com.pellemex.sprout.core.time;

import java.util.Calendar;

public interface IDateHandler {

	public void handleDate(Calendar date);

}
