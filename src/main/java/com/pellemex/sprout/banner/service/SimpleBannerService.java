/*
 * Produces banner media for a request by chaining pluggable collaborators: a dispenser picks a
 * banner and response parameters, the repository supplies the stored media and an optional
 * template, then an optional filter and an optional transcoder rewrite the result. Each stage
 * takes the previous stage's media as input, so their order decides what the filter and transcoder
 * see. Collaborators and the output content type are injected through setters before the service
 * is used.
 */
package com.pellemex.sprout.banner.service;

import com.pellemex.sprout.banner.io.IBannerRequest;
import com.pellemex.sprout.banner.io.IBannerResponse;
import com.pellemex.sprout.banner.media.IBannerMedia;
import com.pellemex.sprout.banner.media.filter.IMediaFilter;
import com.pellemex.sprout.banner.media.filter.transcode.IMediaTranscoderManager;
import com.pellemex.sprout.banner.personalization.IBannerDispenser;
import com.pellemex.sprout.banner.repo.IBannerRepository;
import com.pellemex.sprout.banner.template.BannerMediaApplyContext;
import com.pellemex.sprout.banner.template.BannerRequestApplyContext;
import com.pellemex.sprout.banner.template.BannerResponseApplyContext;
import com.pellemex.sprout.banner.template.IBannerTemplate;
import com.pellemex.sprout.banner.template.NestedApplyContext;

import java.io.IOException;

public class SimpleBannerService implements IBannerService {
	private IBannerRepository bannerRepository;
	private IBannerDispenser bannerDispenser;
	private IMediaFilter mediaFilter;
	private IMediaTranscoderManager mediaTranscoderManager;
	/**
	 * When null, media keeps whatever content type the earlier stages produced; otherwise a
	 * transcoder to this type is looked up, so mediaTranscoderManager must be set whenever this
	 * is.
	 */
	private String outputContentType;

	
	@Override
	public IBannerMedia getBannerMedia(IBannerRequest bannerRequest)
			throws IOException {
		IBannerMedia bannerMedia = null;
		// A null response means no banner was chosen, and the method returns null without touching
		// the repository.
		IBannerResponse bannerResponse = bannerDispenser.dispenseBanner(bannerRequest);
		if (bannerResponse != null) {
			bannerMedia = bannerRepository.findBannerMedia(bannerResponse.getBannerId());
			// The template is looked up for the media just found; with no template the stored
			// media passes on unchanged.
			IBannerTemplate bannerTemplate = bannerRepository.findBannerTemplate(bannerMedia);
			if (bannerTemplate != null) {
				// Get&apply template
				NestedApplyContext context = new NestedApplyContext();	
				context.addNestedContext("banner", new BannerMediaApplyContext(bannerMedia));
				context.addNestedContext("request", new BannerRequestApplyContext(bannerRequest));
				context.addNestedContext("response", new BannerResponseApplyContext(bannerResponse));
				bannerMedia = bannerTemplate.apply(bannerMedia, context);
			}
			// Post-filter media
			if (mediaFilter != null) {
				bannerMedia = mediaFilter.filter(bannerMedia);
			}
			
			// Transcode media if required
			if (outputContentType != null) {
				// The lookup uses the content type after templating and filtering; a null
				// transcoder leaves the media in its current type.
				IMediaFilter mediaTranscoder = mediaTranscoderManager.getTranscoder(bannerMedia.getContentType(), outputContentType);
				if (mediaTranscoder != null) {
					bannerMedia = mediaTranscoder.filter(bannerMedia);
				}
			}
			
		}
		return bannerMedia;
	}
	
	public void setBannerRepository(IBannerRepository bannerRepository) {
		this.bannerRepository = bannerRepository;
	}
	
	public void setBannerDispenser(IBannerDispenser bannerDispenser) {
		this.bannerDispenser = bannerDispenser;
	}
	
	public void setMediaTranscoderManager(IMediaTranscoderManager mediaTranscoderManager) {
		this.mediaTranscoderManager = mediaTranscoderManager;
	}

	public void setOutputContentType(String outputContentType) {
		this.outputContentType = outputContentType;
	}
	
	public void setMediaFilter(IMediaFilter mediaFilter) {
		this.mediaFilter = mediaFilter;
	}
}
