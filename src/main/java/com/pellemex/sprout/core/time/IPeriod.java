/*
 * Time span exposing its bounds, its length in seconds, a membership test and a random moment
 * within it.
 */
package com.pellemex.sprout.core.time;

import java.util.Calendar;

public interface IPeriod {

	public Calendar getStartDate();
	
	public Calendar getEndDate();

	public boolean contains(Calendar date);
	
	public long getPeriodSeconds();	

	public Calendar getRandomDate();

}
