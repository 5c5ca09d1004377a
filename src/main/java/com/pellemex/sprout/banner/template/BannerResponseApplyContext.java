/*
 * Lets templates read parameters carried by the dispenser's response, with a missing parameter
 * resolved to an empty string rather than null.
 */
package com.pellemex.sprout.banner.template;

import com.pellemex.sprout.banner.io.IBannerResponse;

import java.io.IOException;

public class BannerResponseApplyContext implements IApplyContext {
	IBannerResponse bannerResponse;
	
	public BannerResponseApplyContext(IBannerResponse bannerResponse) {
		this.bannerResponse = bannerResponse;
	}
	
	@Override
	public String resolve(String name) throws IOException {
		String value = bannerResponse.getParemeter(name);
		return value != null ? value : "";
	}
}
