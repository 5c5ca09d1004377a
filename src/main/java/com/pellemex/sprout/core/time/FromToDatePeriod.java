/*
 * Day-granular period: setFrom snaps the start to 00:00:00 and setTo snaps the end to 23:59:59, so
 * the period covers whole days. forEachDate walks those days and getRandomDate picks one of them.
 */
package com.pellemex.sprout.core.time;

import java.util.Calendar;
import java.util.Date;

public class FromToDatePeriod extends FromToPeriod implements IDatePeriod {

	public FromToDatePeriod() {
	}
	
	@Override
	public void forEachDate(IDateHandler dateHandler) {
		Calendar now = Calendar.getInstance();
		now.setTime(from.getTime());
		// The handler receives the same Calendar on every call, advanced one day afterwards, so it
		// must copy the value to keep it.
		while (!now.after(to)) {
			dateHandler.handleDate(now);
			now.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	@Override
	public void setFrom(Date from) {
		super.setFrom(from);
		this.from.set(Calendar.HOUR_OF_DAY, 0);
		this.from.set(Calendar.MINUTE, 0);
		this.from.set(Calendar.SECOND, 0);
	}

	@Override
	public void setTo(Date to) {
		super.setTo(to);
		this.to.set(Calendar.HOUR_OF_DAY, 23);
		this.to.set(Calendar.MINUTE, 59);
		this.to.set(Calendar.SECOND, 59);
	}

	@Override
	public Calendar getRandomDate() {
		Calendar date = Calendar.getInstance();
		date.setTime(from.getTime());
		int delta = (int)((to.getTimeInMillis() - from.getTimeInMillis()) / 1000);
		// The offset may reach any second in the range; clearing the time fields afterwards yields
		// midnight of a random day in the period.
		date.add(Calendar.SECOND, random.nextInt(delta + 1));
		date.set(Calendar.SECOND, 0);
		date.set(Calendar.MINUTE, 0);
		date.set(Calendar.HOUR_OF_DAY, 0);
		return date;
	}

}
