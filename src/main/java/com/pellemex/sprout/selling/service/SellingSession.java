/*
 * Selling session type: each getSpat call builds a new SellingSpat from the session's agent,
 * subscriber, "subscriber" catalog and stored service cart. resetCatalog rebuilds the catalogs as
 * a two-stage ranked chain, first by agent access and then by subscriber serviceability.
 */
package com.pellemex.sprout.selling.service;

import com.pellemex.sprout.catalog.agent.AgentAccessAssetRanker;
import com.pellemex.sprout.catalog.agent.SubscriberServiceabilityAssetRanker;
import com.pellemex.sprout.catalog.ranking.RankedCatalog;
import com.pellemex.sprout.core.service.IServiceEnvironment;
import com.pellemex.sprout.core.service.SessionService;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.cart.IServiceCart;
import com.pellemex.sprout.selling.spat.SellingSpat;
import com.pellemex.sprout.subscriber.service.ISubscriberProfileServiceEnvironment;

public class SellingSession extends SessionService.Session
{

	/* Session
	/****************************************************************************************/
	public ISpat getSpat()
	{
		// Effective time and subscriber profile come from the subscriber profile environment; the
		// cart is read from user data keyed by this class.
		ISubscriberProfileServiceEnvironment environment = SessionService
				.getServiceEnvironment(ISubscriberProfileServiceEnvironment.class);
		SellingSpat spat = new SellingSpat();
		spat.setAgent(getAgent());
		spat.setSubscriber(getSubscriber());
		spat.setTime(environment.getEffectiveTime());
		spat.setCatalog(getCatalog("subscriber"));
		spat.setSubscriberProfile(environment.getSubscriberProfile());
		spat.setServiceCart((IServiceCart) getUserData(getClass(), "ServiceCartService_CURRENT_SERVICE_CART"));
		return spat;
	}

	public void resetCatalog()
	{
		super.resetCatalog();

		// Clears user data stored under this class, including the service cart key that getSpat
		// reads.
		clearUserData(getClass());

		IServiceEnvironment environment = SessionService
				.getServiceEnvironment(IServiceEnvironment.class);

		AgentAccessAssetRanker assetRanker = environment.getBeanFactory().getBean(
				"AgentAccessAssetRanker", AgentAccessAssetRanker.class);
		assetRanker.setAgent(getAgent());

		// The chain is base, then "agent" ranked by agent access, then "subscriber" wrapping
		// "agent" and ranked by serviceability, so the "subscriber" catalog has both rankers
		// applied.
		RankedCatalog rankedCatalog = new RankedCatalog();
		rankedCatalog.setBaseCatalog(getCatalog("base"));
		rankedCatalog.setAssetRanker(assetRanker);
		rankedCatalog.setRankingDimension(assetRanker.getRankingDimension());

		setCatalog("agent", rankedCatalog);

		SubscriberServiceabilityAssetRanker assetRanker2 = environment
				.getBeanFactory().getBean("SubscriberServiceabilityAssetRanker",
						SubscriberServiceabilityAssetRanker.class);
		assetRanker2.setSubscriber(getSubscriber());

		RankedCatalog rankedCatalog2 = new RankedCatalog();
		rankedCatalog2.setBaseCatalog(rankedCatalog);
		rankedCatalog2.setAssetRanker(assetRanker2);
		rankedCatalog2.setRankingDimension(assetRanker2.getRankingDimension());

		setCatalog("subscriber", rankedCatalog2);
	}
}
