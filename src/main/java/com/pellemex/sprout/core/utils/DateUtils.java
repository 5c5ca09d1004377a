/*
 * Converts a Date to a Calendar in the default time zone and locale.
 */
package com.pellemex.sprout.core.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	public static Calendar toCalendar(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}
}
