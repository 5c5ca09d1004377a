package com.pellemex.sprout.banner.io;

public interface IBannerRequest {
	// returns the value of a request parameter, or null if the request has no such parameter
	public String getParemeter(String name);

	public String getCustomerId();
}
