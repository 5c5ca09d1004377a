/*
 * Answers every banner request with the same configured XML and ignores the request itself.
 */
package com.pellemex.sprout.banner.personalization;

import com.pellemex.sprout.banner.io.IBannerRequest;
import com.pellemex.sprout.banner.io.IBannerResponse;
import com.pellemex.sprout.banner.io.SimpleBannerResponse;

import java.util.UUID;

public class CannedXmlBannerDispenser implements IBannerDispenser {
	private String xml;

	public IBannerResponse dispenseBanner(IBannerRequest bannerRequest) {
		// Each response gets a fresh random UUID as its banner id; xml stays null until setXml is
		// called.
		SimpleBannerResponse response = new SimpleBannerResponse(UUID.randomUUID().toString());
		response.setParameter("xml", xml);
		return response;
	}

	public void setXml(String xml) {
		this.xml = xml;
	}

}
