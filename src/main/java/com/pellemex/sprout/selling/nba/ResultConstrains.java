/*
 * Parameter map with an optional fallback: a typed lookup returns the local value only if present
 * and of the requested class, else asks the fallback, else returns the caller's default. The copy
 * constructors take the source's entries but not its fallback, and the int, double and String
 * getters box the default and cast the result back.
 */
package com.pellemex.sprout.selling.nba;

import java.util.HashMap;
import java.util.Map;

public class ResultConstrains implements IResultConstrains
{
	private IResultConstrains fallbackResultConstrains;
	private Map<String,Object> parameters = new HashMap<String,Object>();

	public ResultConstrains()
	{
	}

	public ResultConstrains(IResultConstrains source)
	{
		// Only the entries are copied; a fallback held by the source is not carried over.
		parameters.putAll(source.getParameters());
	}

	public ResultConstrains(IResultConstrains source, IResultConstrains fallackResultConstrains)
	{
		parameters.putAll(source.getParameters());
		this.fallbackResultConstrains = fallackResultConstrains;
	}

	public Object getParameter(String key, Object defaultValue, Class<?> clazz)
	{
		Object value = parameters.get(key);
		
		// A present value of the wrong type counts as missing, e.g. maxResultSize stored as the
		// String 5 is skipped and the fallback or default applies.
		if(value != null && clazz.isInstance(value))
		{
			return value;
		}
		else if(fallbackResultConstrains != null)
		{
			// The fallback gets the same default, so a chain of fallbacks ends at the caller's
			// default.
			return fallbackResultConstrains.getParameter(key, defaultValue, clazz);
		}
		else
		{
			return defaultValue;
		}
	}

	public void addParameter(String key, Object value)
	{
		parameters.put(key, value);
	}


	public void setFallbackResultConstrains(IResultConstrains fallbackResultConstrains)
	{
		this.fallbackResultConstrains = fallbackResultConstrains;
	}

	public Map<String, Object> getParameters()
	{
		return parameters;
	}

	public String getParameter(String key, String defaultValue)
	{
		return (String) getParameter(key, defaultValue, String.class);
	}

	public int getParameter(String key, int defaultValue)
	{
		// Only Integer values match, so a Long or Double stored under an int key is passed over.
		return (Integer) getParameter(key, new Integer(defaultValue), Integer.class);
	}

	public double getParameter(String key, double defaultValue)
	{
		return (Double) getParameter(key, new Double(defaultValue), Double.class);
	}

	public void setParameters(Map<String, Object> parameters)
	{
		// Replaces the map itself, so later addParameter calls write into the map the caller
		// passed in.
		this.parameters = parameters;
	}
}
