/*
 * Matches a date when the following day falls in another month, for example day 30 of a 30-day
 * month.
 */
package com.pellemex.sprout.core.time.criteria;

import java.util.Calendar;

public class LastDayOfTheMonth implements ICalendarCriteria
{

	@Override
	public boolean match(Calendar date)
	{
		Calendar next = Calendar.getInstance();
		next.setTime(date.getTime());
		next.add(Calendar.DAY_OF_MONTH, 1);
		return (date.get(Calendar.MONTH) != next.get(Calendar.MONTH));
	}

}
