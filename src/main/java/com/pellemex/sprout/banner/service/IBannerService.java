/*
 * Contract for anything that turns a banner request into banner media, possibly failing with an
 * IOException.
 */
package com.pellemex.sprout.banner.service;

import com.pellemex.sprout.banner.io.IBannerRequest;
import com.pellemex.sprout.banner.media.IBannerMedia;

import java.io.IOException;

public interface IBannerService {
	public IBannerMedia getBannerMedia(IBannerRequest bannerRequest) throws IOException;
}
