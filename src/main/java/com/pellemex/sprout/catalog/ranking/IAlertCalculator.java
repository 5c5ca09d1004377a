/*
 * Maps a ranking value to an alert text; the implementations shown return null when no alert
 * applies.
 */
package com.pellemex.sprout.catalog.ranking;

public interface IAlertCalculator {
	public String getAlert(Comparable<?> value);
	
}
