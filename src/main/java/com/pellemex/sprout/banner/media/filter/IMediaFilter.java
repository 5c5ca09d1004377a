package com.pellemex.sprout.banner.media.filter;

import com.pellemex.sprout.banner.media.IBannerMedia;

import java.io.IOException;

public interface IMediaFilter {
	// returns the filtered media, e.g. the media transcoded to another content type
	public IBannerMedia filter(IBannerMedia from) throws IOException;
}
