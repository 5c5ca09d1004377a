/*
 * Time span whose start and end Calendars are built from Dates by the setters. Once both ends are
 * set, the length in whole seconds is cached for getPeriodSeconds and getRandomDate. Subclasses
 * use the from, to and random fields directly.
 */
package com.pellemex.sprout.core.time;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class FromToPeriod implements IPeriod {

	protected Calendar from;
	protected Calendar to;
	/**
	 * Stays 0 until both ends are set; whichever setter runs second, and any later call,
	 * recomputes it.
	 */
	private long seconds;

	protected Random random = new Random();
	
	public FromToPeriod() {
	}

	@Override
	public boolean contains(Calendar date) { 
		// Half-open: the start instant is inside, the end instant is not.
		if (date.before(from) || !date.before(to)) return false;
		return true;
	}

	@Override
	public String toString() {
		DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		return format.format(from.getTime()) + "-" + format.format(to.getTime());
	}

	public void setFrom(Date from) { 
		this.from = Calendar.getInstance();
		this.from.setTime(from);
		if (to != null)
			seconds = (this.to.getTime().getTime() - this.from.getTime().getTime()) / 1000;
	}
	
	public void setTo(Date to) {
		this.to = Calendar.getInstance();
		this.to.setTime(to);
		if (from != null)
			seconds = (this.to.getTime().getTime() - this.from.getTime().getTime()) / 1000;
	}	

	public Calendar getEndDate() { return to; }

	public Calendar getStartDate() { return from; }
	
	public long getPeriodSeconds() {
		return seconds;
	}

	public Calendar getRandomDate() {
		long result = from.getTime().getTime();
		// The offset is whole seconds in [0, seconds): a 10-second period gives 0 to 9 seconds
		// after the start. With seconds of 0 or 1 the start itself is returned.
		if (seconds > 1)  result += (long)(random.nextDouble() * seconds) * 1000;
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(result);
		return cal; 
	}

}
