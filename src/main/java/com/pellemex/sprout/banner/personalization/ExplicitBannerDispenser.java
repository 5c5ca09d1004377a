/*
 * Serves the banner whose id the request itself names, in the request parameter whose name is set
 * through setBannerIdParameter.
 */
package com.pellemex.sprout.banner.personalization;

import com.pellemex.sprout.banner.io.IBannerRequest;
import com.pellemex.sprout.banner.io.IBannerResponse;
import com.pellemex.sprout.banner.io.SimpleBannerResponse;

public class ExplicitBannerDispenser implements IBannerDispenser {
	private String bannerIdParameter;

	public IBannerResponse dispenseBanner(IBannerRequest bannerRequest) {
		// No check is made here that the named banner exists.
		return new SimpleBannerResponse(bannerRequest.getParemeter(bannerIdParameter));
	}

	public void setBannerIdParameter(String bannerIdParameter) {
		this.bannerIdParameter = bannerIdParameter;
	}
}
