/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGCodec, the JPEG codec factory of the old Sun JDKs that
 * Java 17 no longer has. Only what this project calls: createJPEGEncoder(OutputStream), whose encoder
 * writes the image with javax.imageio's JPEG writer.
 */
package com.sun.image.codec.jpeg;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGCodec {
	public static JPEGImageEncoder createJPEGEncoder(final OutputStream dest) {
		return new JPEGImageEncoder() {
			public void encode(BufferedImage bi) throws IOException {
				// ImageIO's JPEG writer takes no palette or alpha: draw onto plain RGB first
				BufferedImage rgb = new BufferedImage(bi.getWidth(), bi.getHeight(), BufferedImage.TYPE_INT_RGB);
				Graphics2D g = rgb.createGraphics();
				g.drawImage(bi, 0, 0, Color.WHITE, null);
				g.dispose();
				if (!ImageIO.write(rgb, "jpeg", dest)) throw new IOException("no JPEG writer");
			}
		};
	}
}
