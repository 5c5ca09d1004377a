/*
 * Common entry for advisors: it lays caller constraints over the configured defaults, reads the
 * maximum result size (10 when unset) and the value threshold (a DoubleValueThreshold of 0.0 when
 * unset or of another type), then passes them to the subclass hook. Subclasses only implement the
 * seven-argument method and never parse these two parameters themselves.
 */
package com.pellemex.sprout.selling.nba;

import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.selling.spat.ISellingSpat;
import com.pellemex.sprout.subscriber.profile.DoubleValueThreshold;
import com.pellemex.sprout.subscriber.profile.IValueThreshold;

import java.util.List;

public abstract class NextBestActionAdvisorBase implements INextBestActionAdvisor
{
	private IResultConstrains defaultConstrains;

	/**
	 * Static, so one fallback threshold instance serves every advisor.
	 */
	private static IValueThreshold defaultValueThreshold = new DoubleValueThreshold(0.0);

	protected abstract List<INextAction> getNextBestActions(ISellingSpat spat, ICatalog offerCatalog, IResultConstrains constrains, int maxResultSize, IValueThreshold valueThreshold, IContinuation continuation, IAdvisorTrace trace);


	
	public List<INextAction> getNextBestActions(ISellingSpat spat, ICatalog offerCatalog, IResultConstrains constrains, IContinuation continuation, IAdvisorTrace trace)
	{
		if(constrains == null)
		{
			constrains = defaultConstrains;
		}
		else
		{
			// Caller values win; any key missing or of the wrong type falls through to the
			// defaults.
			constrains = new ResultConstrains(constrains, defaultConstrains);
		}
		int maxResultSize = constrains.getParameter(IResultConstrains.MAX_RESULT_SIZE, 10);
		IValueThreshold valueThreshold = (IValueThreshold) constrains.getParameter(IResultConstrains.VALUE_THRESHOLD, defaultValueThreshold, IValueThreshold.class);
		
		return getNextBestActions(spat, offerCatalog, constrains, maxResultSize, valueThreshold, continuation, trace);
	}

	/**
	 * Subclasses that override this must call super so the merged lookup sees the defaults.
	 */
	public void setDefaultConstrains(IResultConstrains defaultConstrains)
	{
		this.defaultConstrains = defaultConstrains;
	}
}
