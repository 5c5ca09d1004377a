/*
 * Turns an ordered map into a query string and back. Keys and values both use form URL encoding in
 * UTF-8.
 */
package com.pellemex.sprout.core.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query strings {@code k=v&k2=v2}, URL-encoded in UTF-8, in the order of the map.
 */
public class QueryStringUtils {

	public static String encode(Map<String, String> map) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			if (sb.length() > 0) sb.append('&');
			// A null value is written as empty, so {a=null, b="x y"} gives a=&b=x+y.
			String value = entry.getValue() != null ? entry.getValue() : "";
			sb.append(code(entry.getKey(), true)).append('=').append(code(value, true));
		}
		return sb.toString();
	}

	public static Map<String, String> decode(String queryString) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (queryString == null || queryString.length() == 0) return map;
		for (String pair : queryString.split("&")) {
			if (pair.length() == 0) continue;
			// Splits only at the first =, so a=b=c gives key a and value b=c. A pair without =
			// gets an empty value, empty pairs from && are skipped, and a repeated key keeps its
			// last value.
			String[] keyValue = pair.split("=", 2);
			map.put(code(keyValue[0], false), keyValue.length > 1 ? code(keyValue[1], false) : "");
		}
		return map;
	}

	private static String code(String text, boolean encode) {
		try {
			return encode ? URLEncoder.encode(text, "UTF-8") : URLDecoder.decode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
