package com.pellemex.sprout.core.time;

import java.util.Calendar;

/**
 * ComplexDelay implements this by adding a random delay, optionally kept within a time-of-day
 * window.
 */
public interface IDelay {

	/**
	 * Calculates the next time to execute the job;
	 * @param now The current time
	 * @return The next time to execute
	 */
	public Calendar delay(Calendar now);
	
}
