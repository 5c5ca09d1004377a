/*
 * Media a banner can use: an id, a content type, a width and height, and a stream of its bytes.
 */
package com.pellemex.sprout.banner.media;

import java.io.IOException;
import java.io.InputStream;

public interface IBannerMedia {
	public String getId();

	public String getContentType();

	public int getWidth();

	public int getHeight();

	public InputStream getContentAsInputStream() throws IOException;
}
