/*
 * Daily time-of-day window: only the hour, minute, second and millisecond of from and to are used,
 * laid onto whatever day is being tested. isWithin checks a moment against that day's window.
 * forceIntoNextPeriod leaves a moment inside the window unchanged, or else moves it to a random
 * moment in the next window.
 */
package com.pellemex.sprout.core.time;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class FromToTodPeriod implements ITodPeriod {

	private Calendar from = Calendar.getInstance();
	private Calendar to = Calendar.getInstance();
	
	private Random random = new Random();
	
	@Override
	public boolean isWithin(Calendar date) {
		Calendar fromTod = makeTodCalendar(date, from);
		Calendar toTod = makeTodCalendar(date, to);
		// Both window ends count as inside.
		if (date.before(fromTod) || date.after(toTod)) return false;
		return true;
	}

	public Calendar getRandomTodForDate(Calendar date) {
		Calendar tod = makeTodCalendar(date, from);
		// The span comes from the full from and to instants, so offsets of 0 to delta seconds
		// inclusive land between the start and end times when both were set on the same day.
		int delta = (int)((to.getTimeInMillis() - from.getTimeInMillis()) / 1000);
		tod.add(Calendar.SECOND, random.nextInt(delta + 1));
		return tod;
	}

	@Override
	public Calendar forceIntoNextPeriod(Calendar date) {
		Calendar fromTod = makeTodCalendar(date, from);
		Calendar toTod = makeTodCalendar(date, to);
		if (!date.before(fromTod) && !date.after(toTod)) return date;  // Within today's period
		// A moment before today's window gets a random time later the same day.
		if (date.before(fromTod)) return getRandomTodForDate(fromTod);
		// Otherwise the moment is past today's end, so the following day's window is used. With
		// 09:00-17:00, a moment at 18:30 becomes a random time between 09:00 and 17:00 the next
		// day.
		fromTod.add(Calendar.DAY_OF_MONTH, 1);
		return getRandomTodForDate(fromTod);
	}

	public void setFrom(Date from) {
		this.from.setTime(from);
	}

	public void setTo(Date to) {
		this.to.setTime(to);
	}
	
	private Calendar makeTodCalendar(Calendar date, Calendar time) {
		Calendar tod = Calendar.getInstance();
		tod.set(Calendar.YEAR, date.get(Calendar.YEAR));
		tod.set(Calendar.MONTH, date.get(Calendar.MONTH));
		tod.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH));
		tod.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
		tod.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
		tod.set(Calendar.SECOND, time.get(Calendar.SECOND));
		tod.set(Calendar.MILLISECOND, time.get(Calendar.MILLISECOND));
		return tod;
	}

}
