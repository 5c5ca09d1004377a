/*
 * Maps a file name's extension, ignoring case, to a MIME type from a fixed table, with a fallback
 * for extensions not in the table.
 */
package com.pellemex.sprout.banner.media;

import java.util.HashMap;
import java.util.Map;

public class ContentType {
	private static final Map<String, String> types = new HashMap<String, String>();

	static {
		types.put("svg", "image/svg+xml");
		types.put("xml", "text/xml");
		types.put("gif", "image/gif");
		types.put("jpg", "image/jpeg");
		types.put("jpeg", "image/jpeg");
		types.put("png", "image/png");
	}

	/**
	 * @return the content type for the file name's extension, or application/octet-stream if unknown.
	 */
	public static String getFilenameContentType(String filename) {
		// Takes the text after the last dot, so Logo.PNG gives png and then image/png. A name
		// without a dot is looked up whole, because lastIndexOf returns -1.
		String type = types.get(filename.substring(filename.lastIndexOf('.') + 1).toLowerCase());
		return type != null ? type : "application/octet-stream";
	}
}
