/*
 * Daily time window: membership test, random time on a date, and moving a moment into the window.
 */
package com.pellemex.sprout.core.time;

import java.util.Calendar;

public interface ITodPeriod {
	
	public boolean isWithin(Calendar tod);
	
	public Calendar getRandomTodForDate(Calendar date);
	
	public Calendar forceIntoNextPeriod(Calendar tod);

}
