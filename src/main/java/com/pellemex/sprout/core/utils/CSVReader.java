/*
 * Loads comma-separated text into an array of ordered maps, one per data line, keyed by the header
 * line's column names. The path and Resource overloads open a stream and delegate to the stream
 * reader, wrapping IO failures as unchecked exceptions. The stream reader closes its input when
 * done.
 */
package com.pellemex.sprout.core.utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import org.springframework.core.io.Resource;

public class CSVReader {

	public static Map<String,Object>[] read(String path) {
		try {
			return read(new FileInputStream(path));
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	public static Map<String,Object>[] read(Resource rc) {
		try {
			return read(rc.getInputStream());
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Empty input gives an empty array. Values beyond the header's width are dropped, and short
	 * lines simply lack the later keys. When a column name repeats, the map keeps the last value.
	 */
	public static Map<String,Object>[] read(InputStream is) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		try {
			String line = null;
			String header = reader.readLine();
			String[] fields = (header != null) ? split(header) : new String[0];
			int lineNumber = 1;
			Vector<Map<String, Object>> result = new Vector<Map<String,Object>>();
			while ((line = reader.readLine()) != null) {
				String[] values = split(line);
				Map<String,Object> map = new LinkedHashMap<String,Object>();
				for (int n = 0; n < Math.min(values.length, fields.length); n++) {
					map.put(fields[n], values[n]);
				}
				// The first line after the header is numbered 1. A quoted value cannot span lines,
				// because input is read one line at a time.
				map.put("_LINE_NUMBER", new Integer(lineNumber));
				result.add(map);
				++lineNumber;
			}
			return result.toArray(new Map[]{});
		} finally {
			reader.close();
			is.close();
		}
	}
	
	/**
	 * Outside quotes, a comma ends a field and a quote starts quoting anywhere in a field; inside
	 * quotes, a doubled quote yields one literal quote. For example, a,"b,""c""" gives a and
	 * b,"c". A trailing comma adds an empty last field.
	 */
	private static String[] split(String line) {
		Vector<String> result = new Vector<String>();
		StringBuffer sb = new StringBuffer();
		boolean quoting = false;
		for (int n = 0; n < line.length(); n++) {
			char ch = line.charAt(n);
			if (!quoting && ch == ',') {
				result.add(sb.toString());
				sb = new StringBuffer();
			}
			else if (!quoting) {
				if (ch == '"')
					quoting = true;
				else
					sb.append(ch);
			}
			else {
				if (ch == '"') {
					if (n + 1 < line.length() && line.charAt(n + 1) == '"')
						sb.append(line.charAt(n++)); // Skip second quote
					else
						quoting = false;
				}
				else
					sb.append(ch);
			}
		}
		result.add(sb.toString());
		return result.toArray(new String[] {});
	}
	
}
