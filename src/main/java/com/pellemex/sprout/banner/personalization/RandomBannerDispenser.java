/*
 * Picks a banner id from a configured list, either uniformly at random or in turn when round robin
 * is on. The list comes from setBanners or from a repository's ids, whichever setter runs last.
 */
package com.pellemex.sprout.banner.personalization;

import com.pellemex.sprout.banner.io.IBannerRequest;
import com.pellemex.sprout.banner.io.IBannerResponse;
import com.pellemex.sprout.banner.io.SimpleBannerResponse;
import com.pellemex.sprout.banner.repo.IBannerRepository;

import java.util.List;
import java.util.Random;

public class RandomBannerDispenser implements IBannerDispenser {
	private String[] banners;
	private boolean roundRobin = false;
	private Random random = new Random();
	/**
	 * Starting at -1 makes the first round-robin call serve index 0; with three banners the order
	 * is 0, 1, 2, 0.
	 */
	private int roundRobinIndex = -1;

	public IBannerResponse dispenseBanner(IBannerRequest bannerRequest) {
		// With an empty list both branches throw: nextInt(0) rejects a zero bound, and index 0 is
		// out of range.
		if (!roundRobin)
			return new SimpleBannerResponse(banners[random.nextInt(banners.length)]);
		else {
			roundRobinIndex++;
			if (roundRobinIndex >= banners.length)
				roundRobinIndex = 0;
			return new SimpleBannerResponse(banners[roundRobinIndex]);
		}
	}

	public void setBanners(List<String> banners) {
		this.banners = banners.toArray(new String[0]);
	}

	public void setBannerRepository(IBannerRepository bannerRepository) {
		this.banners = bannerRepository.enumerateBannerIds();
	}

	public void setRoundRobin(boolean roundRobin) {
		this.roundRobin = roundRobin;
	}
}
