/*
 * Holds a customer id and a caller-supplied parameter map, and answers parameter lookups straight
 * from that map.
 */
package com.pellemex.sprout.banner.io;

import java.util.Map;

public class SimpleBannerRequest implements IBannerRequest {
	private String customerId;
	private Map<String, String> parameters;

	public SimpleBannerRequest(String customerId, Map<String, String> parameters) {
		this.customerId = customerId;
		this.parameters = parameters;
	}

	/**
	 * Returns null for a name not in the map. The map given to the constructor must not be null.
	 */
	public String getParemeter(String name) {
		return parameters.get(name);
	}

	public String getCustomerId() {
		return customerId;
	}
}
