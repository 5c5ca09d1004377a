/*
 * Reads numeric settings from a string-keyed map by parsing a present value's toString, falling
 * back to the default for a null or absent key. Unparsable text throws NumberFormatException.
 */
package com.pellemex.sprout.core.utils;

import java.util.Map;

public class MapUtils {

	public static int getInt(Map<String,Object> map, String key, int defaultValue) {  
		return (key != null && map.containsKey(key)) ? Integer.parseInt(map.get(key).toString()) : defaultValue; 
	}
	
	public static double getDouble(Map<String,Object> map, String key, double defaultValue) {  
		return (key != null && map.containsKey(key)) ? Double.parseDouble(map.get(key).toString()) : defaultValue; 
	}

}
