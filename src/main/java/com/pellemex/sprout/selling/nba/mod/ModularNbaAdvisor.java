/*
 * Advises by asking each configured module in list order and concatenating their results.
 */
package com.pellemex.sprout.selling.nba.mod;

import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.selling.nba.IAdvisorTrace;
import com.pellemex.sprout.selling.nba.IContinuation;
import com.pellemex.sprout.selling.nba.INextAction;
import com.pellemex.sprout.selling.nba.IResultConstrains;
import com.pellemex.sprout.selling.nba.NextBestActionAdvisorBase;
import com.pellemex.sprout.selling.spat.ISellingSpat;
import com.pellemex.sprout.subscriber.profile.IValueThreshold;

import java.util.LinkedList;
import java.util.List;

public class ModularNbaAdvisor extends NextBestActionAdvisorBase {
	private List<IAdvisorModule> modules;

	@Override
	protected List<INextAction> getNextBestActions(
		ISellingSpat spat, ICatalog offerCatalog,
		IResultConstrains constrains, int maxResultSize,
		IValueThreshold valueThreshold, IContinuation continuation,
		IAdvisorTrace trace) {

		List<INextAction> nextActions = new LinkedList<INextAction>();
		
		// The modules list must be set before use. Every module gets the same threshold,
		// continuation and trace, and the combined list keeps module order followed by each
		// module's own order.
		for (IAdvisorModule module : modules) {
			nextActions.addAll(
				module.getNextActions(spat, valueThreshold, continuation, trace));
		}
		
		return nextActions;
	}

	public void setModules(List<IAdvisorModule> modules) {
		this.modules = modules;
	}
}
