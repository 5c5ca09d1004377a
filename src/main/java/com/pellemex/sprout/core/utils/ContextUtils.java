/*
 * Replaces $[name] placeholders with the matching attribute's text. It returns null if any name
 * has no non-null value, and returns the input unchanged when the context is null. The scan
 * restarts after each replacement, so placeholders inside substituted values are expanded too:
 * id-$[user] with user 7 becomes id-7.
 */
package com.pellemex.sprout.core.utils;

import com.pellemex.sprout.core.general.IAttributes;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContextUtils {

	static Pattern pattern = Pattern.compile("\\$\\[([^\\}]+?)\\]");

	public static String resolveValue(String value, IAttributes context) {
		if (context != null) {
			Matcher matcher = null;
			while ((matcher = pattern.matcher(value)).find()) {
				String var = matcher.group(1);
				Object varValue = context.getAttributesMap().get(var);
				if (varValue != null)
					value = value.replace("$[" + var + "]", varValue.toString());
				else
					return null;
			}

		}
		return value;
	}

}
