/*
 * Stand-in for GIFEncoder, the third-party GIF encoder (GIFEncoder(Image), Write(OutputStream)) that
 * JPEGtoGIFMediaTranscoder used from this package. It hands on to javax.imageio's GIF writer, which
 * also reduces images of more than 256 colours to a palette.
 */
package com.pellemex.sprout.banner.media.filter.transcode;

import java.awt.AWTException;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class GIFEncoder {
	private BufferedImage image;

	public GIFEncoder(Image image) throws AWTException {
		int width = image.getWidth(null);
		int height = image.getHeight(null);
		if (width < 0 || height < 0) throw new AWTException("image not loaded");
		this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = this.image.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
	}

	public void Write(OutputStream output) throws IOException {
		if (!ImageIO.write(image, "gif", output)) throw new IOException("no GIF writer");
	}
}
