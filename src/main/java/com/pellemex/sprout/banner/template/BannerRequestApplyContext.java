/*
 * Lets templates read request parameters by name, turning a missing parameter into an empty string
 * so placeholders never render as null.
 */
package com.pellemex.sprout.banner.template;

import com.pellemex.sprout.banner.io.IBannerRequest;

import java.io.IOException;

public class BannerRequestApplyContext implements IApplyContext {
	IBannerRequest bannerRequest;
	
	public BannerRequestApplyContext(IBannerRequest bannerRequest) {
		this.bannerRequest = bannerRequest;
	}
	
	@Override
	public String resolve(String name) throws IOException {
		String value = bannerRequest.getParemeter(name);
		return value != null ? value : "";
	}

}
