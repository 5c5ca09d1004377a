/*
 * Declares a yes-or-no test applied to a Calendar.
 */
package com.pellemex.sprout.core.time.criteria;

import java.util.Calendar;

public interface ICalendarCriteria
{

	boolean match(Calendar date);

}
