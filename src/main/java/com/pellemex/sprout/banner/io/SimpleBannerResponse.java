/*
 * Holds a banner id and a parameter map that starts empty and is filled only through setParameter.
 */
package com.pellemex.sprout.banner.io;

import java.util.HashMap;
import java.util.Map;

public class SimpleBannerResponse implements IBannerResponse {
	private String bannerId;
	private Map<String, String> parameters = new HashMap<String, String>();

	public SimpleBannerResponse(String bannerId) {
		this.bannerId = bannerId;
	}

	public String getBannerId() {
		return bannerId;
	}

	public String getParemeter(String name) {
		return parameters.get(name);
	}

	/**
	 * Setting a name again replaces its earlier value. getParemeter returns null for names never
	 * set.
	 */
	public void setParameter(String name, String value) {
		parameters.put(name, value);
	}
}
