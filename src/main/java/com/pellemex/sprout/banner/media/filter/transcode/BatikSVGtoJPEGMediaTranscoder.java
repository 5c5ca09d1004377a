/*
 * Transcodes SVG banner media into JPEG media with Batik, rendering at the highest quality and
 * letting the SVG load external resources. The source's width, height and id carry over unchanged;
 * only the content type and the bytes change.
 */
package com.pellemex.sprout.banner.media.filter.transcode;

import com.pellemex.sprout.banner.media.ByteArrayBannerMedia;
import com.pellemex.sprout.banner.media.IBannerMedia;
import com.pellemex.sprout.banner.media.filter.IMediaFilter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.IIOException;

import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.JPEGTranscoder;

public class BatikSVGtoJPEGMediaTranscoder implements IMediaFilter {
	public IBannerMedia filter(IBannerMedia from) throws IOException {
		JPEGTranscoder t = new JPEGTranscoder();

		// 1 -> highest quality lowest compression
		t.addTranscodingHint(JPEGTranscoder.KEY_QUALITY, new Float(1));
		// let the SVG load the media:// images of its template (Batik 1.14 and later refuse them otherwise)
		t.addTranscodingHint(JPEGTranscoder.KEY_ALLOW_EXTERNAL_RESOURCES, Boolean.TRUE);

		TranscoderInput input = new TranscoderInput(from.getContentAsInputStream());
		ByteArrayOutputStream ostream = new ByteArrayOutputStream();
		TranscoderOutput output = new TranscoderOutput(ostream);
		// Save the image.
		try {
			t.transcode(input, output);
			// Flush and close the stream.
			ostream.flush();
			// Closing a ByteArrayOutputStream has no effect, so toByteArray below still returns
			// the written bytes.
			ostream.close();
		} catch (TranscoderException e) {
			e.printStackTrace();
			// IIOException is an IOException subtype, so a failed render reaches callers through
			// the IOException that filter declares.
			throw new IIOException(e.getMessage(), e);
		}

		return new ByteArrayBannerMedia("image/jpeg", ostream.toByteArray(), from.getWidth(), from.getHeight(), from.getId());

	}

}
