/*
 * Computes the next run time by adding a random number of seconds, drawn between two configured
 * bounds, to a given time. It can then move the result into a time-of-day window. setDelay parses
 * a range text into the bounds and setForcedTod installs the window. Both should be called before
 * delay if the defaults (0 to 300 seconds, no window) are not wanted.
 */
package com.pellemex.sprout.core.time;

import java.util.Calendar;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ComplexDelay implements IDelay {

	private Pattern delayPattern = Pattern.compile(
			"([0-9]+)\\-([0-9]+)([smhd])");
	private	int delayFromSeconds = 0;
	private	int delayToSeconds = 5 * 60;
	private ITodPeriod forcedTod;
	private Random random = new Random();

	@Override
	public Calendar delay(Calendar now) {
		// nextInt's bound is exclusive, so the delay lies in [from, to): for "2-5m" it is 120 to
		// 299 seconds. When to is not above from, the delay is exactly from.
		int delaySeconds = delayFromSeconds + (delayToSeconds > delayFromSeconds 
				? random.nextInt(delayToSeconds - delayFromSeconds) : 0);
		// Works on a copy so the caller's Calendar keeps its time.
		Calendar newNow = Calendar.getInstance();
		newNow.setTime(now.getTime());
		newNow.add(Calendar.SECOND, delaySeconds);
		if (forcedTod != null) {
			newNow = forcedTod.forceIntoNextPeriod(newNow);
		}
		return newNow;
	}

	/**
	 * Accepts only the whole-text form start-end plus one unit letter (s, m, h or d), with both
	 * bounds in that unit; any other text throws and leaves the current bounds.
	 */
	public void setDelay(String delay) {
		Matcher m = delayPattern.matcher(delay);
		if (!m.matches())
			throw new RuntimeException("Invalid delay format. should be " +
					delayPattern.pattern());
		int delaySecondUnits = 1;
		switch (m.group(3).charAt(0)) {
		case 'd':
			delaySecondUnits = 24 * 3600;
			break;
		case 'h':
			delaySecondUnits = 3600;
			break;
		case 'm':
			delaySecondUnits = 60;
			break;
		case 's':
			delaySecondUnits = 1;
			break;
		}
		delayFromSeconds = Integer.parseInt(m.group(1)) * delaySecondUnits;
		delayToSeconds = Integer.parseInt(m.group(2)) * delaySecondUnits;
	}

	public void setForcedTod(ITodPeriod forcedTod) {
		this.forcedTod = forcedTod;
	}
			
}
