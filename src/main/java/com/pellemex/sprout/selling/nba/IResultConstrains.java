/*
 * Named parameters that shape an advisor result, read through typed getters that take a default;
 * the two constants name the maximum result size and value threshold keys.
 */
package com.pellemex.sprout.selling.nba;

import java.util.Map;

public interface IResultConstrains
{
	String VALUE_THRESHOLD = "valueThreshold";
	String MAX_RESULT_SIZE = "maxResultSize";

	Map<String,Object> getParameters();

	Object getParameter(String key, Object defaultValue, Class<?> clazz);

	String getParameter(String key, String defaultValue);

	int getParameter(String key, int defaultValue);

	double getParameter(String key, double defaultValue);
}
