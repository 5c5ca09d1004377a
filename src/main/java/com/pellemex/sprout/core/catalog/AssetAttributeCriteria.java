/*
 * Matches an asset when the text of one named attribute fully matches a regular expression, with
 * an option to invert the result.
 */
package com.pellemex.sprout.core.catalog;

import java.util.regex.Pattern;

public class AssetAttributeCriteria extends AssetCriteriaBase implements IAssetCriteria {
	public boolean matches(IAsset asset) {
		Object value = asset.getAttributesMap().get(this.name);
		// A missing or null attribute counts as a non-match, so the result is just negativeLogic:
		// false normally, true when inverted.
		if (value == null) {
			return false ^ this.negativeLogic;
		}
		// Uses matches(), so the whole value must fit the pattern: pattern "a.c" matches "abc" but
		// not "xabc".
		return this.pattern.matcher(value.toString()).matches() ^ this.negativeLogic;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * The pattern is compiled once, when it is set; bad syntax throws PatternSyntaxException here
	 * and not during matching.
	 */
	public void setPattern(String pattern) {
		this.pattern = Pattern.compile(pattern);
	}
	
	public void setNegativeLogic(boolean negativeLogic) {
		this.negativeLogic = negativeLogic;
	}
	
	private String name;
	private Pattern pattern;
	private boolean negativeLogic = false;
}
