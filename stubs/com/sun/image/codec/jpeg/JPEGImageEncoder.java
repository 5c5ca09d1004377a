/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGImageEncoder, the JPEG encoder of the old Sun JDKs that
 * Java 17 no longer has. Only what this project calls: encode(BufferedImage), through javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;

public interface JPEGImageEncoder {
	public void encode(BufferedImage bi) throws IOException;
}
