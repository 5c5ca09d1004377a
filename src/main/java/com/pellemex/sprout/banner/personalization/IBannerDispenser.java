package com.pellemex.sprout.banner.personalization;

import com.pellemex.sprout.banner.io.IBannerRequest;
import com.pellemex.sprout.banner.io.IBannerResponse;

/**
 * Implementations decide which banner id a request receives.
 */
public interface IBannerDispenser {
    // this should return a response which contains the bannerid of the banner to be served.
    public IBannerResponse dispenseBanner(IBannerRequest bannerRequest);
}
