/*
 * Turns banner media into new media by rendering it against values supplied by an apply context.
 */
package com.pellemex.sprout.banner.template;

import com.pellemex.sprout.banner.media.IBannerMedia;

import java.io.IOException;

public interface IBannerTemplate {
	IBannerMedia apply(IBannerMedia bannerMedia, IApplyContext applyContext) throws IOException;
}
