/*
 * Banner media backed by a Spring Resource. The constructor reads the whole resource once to learn
 * its width and height. After that, content is streamed from the resource again on each request.
 * The content type comes from the file name's extension.
 */
package com.pellemex.sprout.banner.media;

import com.pellemex.sprout.banner.media.info.DKSVGInfo;
import com.pellemex.sprout.banner.media.info.NSData;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.springframework.core.io.Resource;

/**
 * Banner media read from a resource; its id is the resource's file name.
 */
public class ResourceBannerMedia implements IBannerMedia {
	private Resource resource;
	private String contentType;
	private int width;
	private int height;

	public ResourceBannerMedia(Resource resource) throws IOException {
		this.resource = resource;
		// Set from the extension, and it decides which of the size branches below runs.
		this.contentType = ContentType.getFilenameContentType(resource.getFilename());
		byte[] content;
		// try-with-resources closes the stream after readAllBytes, even if reading fails.
		try (InputStream in = resource.getInputStream()) {
			content = in.readAllBytes();
		}
		if ("image/svg+xml".equals(contentType)) {
			DKSVGInfo info = new DKSVGInfo(new NSData(content));
			width = info.getWidth();
			height = info.getHeight();
		} else if (contentType.startsWith("image/")) {
			// Other image types are decoded with ImageIO. If no reader recognises the bytes, read
			// returns null and width and height stay 0, as they also do for non-image types.
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(content));
			if (image != null) {
				width = image.getWidth();
				height = image.getHeight();
			}
		}
	}

	public String getId() {
		return resource.getFilename();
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

	public InputStream getContentAsInputStream() throws IOException {
		// Opens a fresh stream on each call; the caller must close it.
		return resource.getInputStream();
	}
}
