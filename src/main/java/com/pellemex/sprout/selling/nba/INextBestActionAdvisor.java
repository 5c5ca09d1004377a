/*
 * Entry point for advisors: returns recommended next actions for a selling spat, drawn from an
 * offer catalog under result constraints.
 */
package com.pellemex.sprout.selling.nba;

import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.selling.spat.ISellingSpat;

import java.util.List;

public interface INextBestActionAdvisor
{
	public List<INextAction> getNextBestActions(ISellingSpat spat, ICatalog offerCatalog, IResultConstrains constrains, IContinuation continuation, IAdvisorTrace trace);
}
