/*
 * Width and height of an image as read from its data.
 */
package com.pellemex.sprout.banner.media.info;

public interface IImageInfo {
	public int getWidth();

	public int getHeight();
}
