/*
 * Banner media held in memory: the content type, size and id are fixed by the constructor, and the
 * bytes are served from the given array.
 */
package com.pellemex.sprout.banner.media;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ByteArrayBannerMedia implements IBannerMedia {
	private String contentType;
	private byte[] content;
	private int width;
	private int height;
	private String id;

	public ByteArrayBannerMedia(String contentType, byte[] content, int width, int height, String id) {
		this.contentType = contentType;
		this.content = content;
		this.width = width;
		this.height = height;
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getContentType() {
		return contentType;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public InputStream getContentAsInputStream() {
		// Each call returns a new stream positioned at the start of the same array, so the content
		// can be read any number of times. The array is kept as given, so later changes to it show
		// through.
		return new ByteArrayInputStream(content);
	}
}
