/*
 * Decodes image media with ImageIO and re-encodes it as GIF through GIFEncoder, returning new
 * media typed image/gif that keeps the source's width, height and id.
 */
package com.pellemex.sprout.banner.media.filter.transcode;

import com.pellemex.sprout.banner.media.ByteArrayBannerMedia;
import com.pellemex.sprout.banner.media.IBannerMedia;
import com.pellemex.sprout.banner.media.filter.IMediaFilter;

import java.awt.AWTException;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.IIOException;
import javax.imageio.ImageIO;

public class JPEGtoGIFMediaTranscoder implements IMediaFilter {

    /**
     * Reports the same content type that filter stamps on the media it returns.
     */
    public String getContentType() {
        return "image/gif";
    }

    public IBannerMedia filter(IBannerMedia from) throws IOException {

        // get bufferedimage for input stream
        BufferedImage image = ImageIO.read(from.getContentAsInputStream());

        // gif output stream
        ByteArrayOutputStream ostream = new ByteArrayOutputStream();

        GIFEncoder encoder;
        try {
            // GIFEncoder can fail with AWTException while taking in the image; the exception is
            // printed and rethrown as IIOException so it surfaces through filter's declared
            // IOException.
            encoder = new GIFEncoder(image);
        } catch (AWTException e) {
            e.printStackTrace();
            throw new IIOException(e.getMessage(), e);
        }

        encoder.Write(ostream);

        return new ByteArrayBannerMedia("image/gif", ostream.toByteArray(), from.getWidth(), from.getHeight(), from.getId());
    }

}
