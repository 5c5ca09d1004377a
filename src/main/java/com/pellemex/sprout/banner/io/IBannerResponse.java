package com.pellemex.sprout.banner.io;

public interface IBannerResponse {
	public String getBannerId();

	// returns the value of a response parameter, or null if the response has no such parameter
	public String getParemeter(String name);
}
