package com.pellemex.sprout.banner.template;

import com.pellemex.sprout.banner.batik.MediaProtocolCache;
import com.pellemex.sprout.banner.media.IBannerMedia;
import com.pellemex.sprout.banner.media.filter.transcode.BatikSVGtoJPEGMediaTranscoder;
import com.pellemex.sprout.banner.media.filter.transcode.GIFtoJPEGMediaTranscoder;

import java.io.IOException;

public class BannerMediaApplyContext implements IApplyContext {
	IBannerMedia bannerMedia;
	IBannerMedia jpegBannerMedia;
	
	public BannerMediaApplyContext(IBannerMedia bannerMedia) {
		this.bannerMedia = bannerMedia;
	}
	
	@Override
	public String resolve(String name) throws IOException {
		if (bannerMedia == null) return "";
		else if (name.equals("width")) return Integer.toString(bannerMedia.getWidth());
		else if (name.equals("height")) return Integer.toString(bannerMedia.getHeight());
		else if (name.equals("id")) return bannerMedia.getId();
		else if (name.equals("content_type")) return bannerMedia.getContentType();
		else if (name.equals("media_url")) {
			// Transcoding happens at most once per context; both URL names reuse the same JPEG
			// media, though each resolve calls putBannerMedia again.
			loadJpeg();
			return "media://" + MediaProtocolCache.getInstance().putBannerMedia(jpegBannerMedia);
		} else if (name.equals("data_url")) {
			loadJpeg();
			return "media://" + MediaProtocolCache.getInstance().putBannerMedia(jpegBannerMedia);
		} else return "";
	}
	
	// GIF and SVG media are transcoded to JPEG; other types are used as they are
	private synchronized void loadJpeg() throws IOException {
		if (jpegBannerMedia == null) {
			if (bannerMedia.getContentType().equals("image/gif")) {
		        jpegBannerMedia = new GIFtoJPEGMediaTranscoder().filter(bannerMedia);
		    } else if (bannerMedia.getContentType().equals("image/svg+xml")) {
		        jpegBannerMedia = new BatikSVGtoJPEGMediaTranscoder().filter(bannerMedia);
		    } else {
		    	jpegBannerMedia = bannerMedia;
		    }
		}
	}

}
