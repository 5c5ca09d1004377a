/*
 * Caches compiled patterns by expression text, so each distinct expression is compiled once. The
 * synchronized method guards the shared map, and entries are never removed.
 */
package com.pellemex.sprout.core.utils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class RegexUtils {

	private static Map<String,Pattern> sharedRegex = new LinkedHashMap<String,Pattern>();
	
	public static synchronized Pattern compileSharedRegex(String expr) {
		Pattern pattern = sharedRegex.get(expr);
		if (pattern == null)
			sharedRegex.put(expr, (pattern = Pattern.compile(expr)));
		return pattern;
	}
	
}
