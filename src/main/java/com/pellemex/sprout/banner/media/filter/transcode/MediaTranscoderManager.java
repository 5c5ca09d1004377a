/*
 * Looks up a media filter for a pair of content types in a map supplied from outside, keyed by the
 * two types joined with a comma.
 */
package com.pellemex.sprout.banner.media.filter.transcode;

import com.pellemex.sprout.banner.media.filter.IMediaFilter;

import java.util.HashMap;
import java.util.Map;

public class MediaTranscoderManager implements IMediaTranscoderManager {
	private Map<String, IMediaFilter> transcoders = new HashMap<String, IMediaFilter>();

	public IMediaFilter getTranscoder(String fromContentType, String toContentType) {
		// For example, image/svg+xml to image/jpeg looks up the key "image/svg+xml,image/jpeg"; a
		// pair with no entry returns null.
		String key = fromContentType + "," + toContentType;
		return transcoders.get(key);
	}

	public void setTranscoders(Map<String, IMediaFilter> transcoders) {
		this.transcoders = transcoders;
	}

}
