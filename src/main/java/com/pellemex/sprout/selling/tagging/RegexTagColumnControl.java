/*
 * Turns a column value into a 1.0 or 0.0 score by matching its string form against a compiled
 * pattern, optionally inverted. It describes itself as a ~= expression.
 */
package com.pellemex.sprout.selling.tagging;

import java.util.regex.Pattern;

/**
 * A regex to filter value.
 * 
 *
 */
public class RegexTagColumnControl extends TagColumnControlBase {
	
	private Pattern pattern;
	private boolean negativeLogic = false;

	@Override
	public Object getValue(Object value) {
		if (value == null) {
			return null;
		}
		// The whole string must match. XOR with negativeLogic flips the outcome: with pattern a+,
		// the value aaa scores 1.0 normally and 0.0 when negated.
		if (pattern.matcher(value.toString()).matches() ^ negativeLogic) {
			return 1.0;
		}
		return 0.0;
	}

	/**
	 * 
	 * @param pattenrs
	 */
	public void setPattern(String pattenrs) {
		this.pattern = Pattern.compile(pattenrs);
	}

	@Override
	public String getTechnicalSummary2(String columnSummary) {
		return columnSummary + " " + (negativeLogic ? "!" : "") + "~= /" + pattern.toString() + "/";
	}

	/**
	 * 
	 * @param negativeLogic
	 */
	public void setNegativeLogic(boolean negativeLogic) {
		this.negativeLogic = negativeLogic;
	}
	
}
