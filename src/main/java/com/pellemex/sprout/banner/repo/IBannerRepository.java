package com.pellemex.sprout.banner.repo;

import com.pellemex.sprout.banner.media.IBannerMedia;
import com.pellemex.sprout.banner.template.IBannerTemplate;

import java.io.IOException;

/**
 * This interface provides access to banner medias and templates.
 */
public interface IBannerRepository {

	/**
	 * Provides access to banner media.
	 * 
	 * @param bannerId Id of the banner unit that media is required
	 * @return Banner media. It cannot be null.
	 * @throws IOException
	 */
	public IBannerMedia findBannerMedia(String bannerId) throws IOException;
	
	/**
	 * Returns the ids of all banner medias.
	 * @return Array of String ids
	 */
	public String[] enumerateBannerIds();

	/**
	 * Provides access to banner template
	 * 
	 * @param bannerMedia Media object to find associated template.
	 * @return Banner template. It may be null if associated template does not exists or media itself is a static image.
	 * @throws IOException
	 */
	public IBannerTemplate findBannerTemplate(IBannerMedia bannerMedia) throws IOException;
	
}
