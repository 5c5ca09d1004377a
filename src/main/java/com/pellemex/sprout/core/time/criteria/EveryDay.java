/*
 * Calendar criterion that accepts any date without examining it.
 */
package com.pellemex.sprout.core.time.criteria;

import java.util.Calendar;

public class EveryDay implements ICalendarCriteria
{

	public boolean match(Calendar date)
	{
		return true;
	}
	
}
