/*
 * Template whose text is read once, at construction, from a Spring resource, so later changes to
 * the resource are not seen; the caller gives the content type.
 */
package com.pellemex.sprout.banner.template;

import com.pellemex.sprout.banner.util.StreamUtils;

import java.io.IOException;

import org.springframework.core.io.Resource;

public class ResourceBannerTemplate extends AbstractBannerTemplate {
	public ResourceBannerTemplate(Resource resource, String contentType)  throws IOException {
		this.template = StreamUtils.readInputStream(resource.getInputStream());
		this.contentType = contentType;
	}
}
