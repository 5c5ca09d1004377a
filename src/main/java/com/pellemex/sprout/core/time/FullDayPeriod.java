/*
 * Single-day period: setDate spans the given day from midnight to 23:59:59.
 */
package com.pellemex.sprout.core.time;

import java.util.Date;

public class FullDayPeriod extends FromToDatePeriod implements IPeriod {

	public FullDayPeriod() {
	}

	public void setDate(Date date) {
		setFrom(date);
		setTo(date);
	}

}
