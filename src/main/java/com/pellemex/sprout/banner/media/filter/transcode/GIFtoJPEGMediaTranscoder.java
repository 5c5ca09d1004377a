/*
 * Decodes image media with ImageIO and re-encodes it as JPEG with the com.sun JPEGCodec encoder at
 * its default settings, returning new media that keeps the source's width, height and id.
 */
package com.pellemex.sprout.banner.media.filter.transcode;

import com.pellemex.sprout.banner.media.ByteArrayBannerMedia;
import com.pellemex.sprout.banner.media.IBannerMedia;
import com.pellemex.sprout.banner.media.filter.IMediaFilter;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class GIFtoJPEGMediaTranscoder implements IMediaFilter {

	public IBannerMedia filter(IBannerMedia from) throws IOException {
		// get bufferedimage for input stream
		BufferedImage image = ImageIO.read(from.getContentAsInputStream());
		// jpg output stream
		ByteArrayOutputStream ostream = new ByteArrayOutputStream();
		JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(ostream);
		encoder.encode(image);

		// Width and height are copied from the source media, not read from the decoded image.
		return new ByteArrayBannerMedia("image/jpeg", ostream.toByteArray(), from.getWidth(), from.getHeight(), from.getId());
	}

}
