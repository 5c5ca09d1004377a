/*
 * Builds a single next action from whichever configured source is present, so one module type can
 * stand for several kinds of explicit action. The sources are checked in a fixed order and the
 * first non-null one is handed to the factory. The field map is exposed through IAttributes, so
 * the module itself serves as that source.
 */
package com.pellemex.sprout.selling.nba.mod;

import com.pellemex.sprout.catalog.ranking.IHasRankingSchema;
import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.selling.cart.IHasServiceCart2;
import com.pellemex.sprout.selling.forms.IHasFormDef;
import com.pellemex.sprout.selling.nba.IAdvisorTrace;
import com.pellemex.sprout.selling.nba.IContinuation;
import com.pellemex.sprout.selling.nba.INextAction;
import com.pellemex.sprout.selling.spat.ISellingSpat;

import java.util.Map;

public class ExplicitGenericNextAction extends AdvisorModuleBase implements IAttributes {
	private Map<String,Object> actionFields;
	private IHasServiceCart2 actionServiceCartProvider;
	private IHasRankingSchema actionRankingSchemaProvider;
	private IHasFormDef actionFormDefProvider;
	
	@Override
	protected INextAction getSingleNextAction(
		ISellingSpat spat, Object relevancy, IContinuation continuation,
		IAdvisorTrace trace) {

		// Example: with both actionFields and a service cart provider set, only the fields-based
		// action is created, since this check comes first.
		if( actionFields != null )
			return nextActionFactory.createNextAction(spat, this, relevancy, null, trace);
		
		if( actionServiceCartProvider != null )
			return nextActionFactory.createNextAction(spat, actionServiceCartProvider, relevancy, null, trace);

		if( actionRankingSchemaProvider != null )
			return nextActionFactory.createNextAction(spat, actionRankingSchemaProvider, relevancy, null, trace);
		
		if( actionFormDefProvider != null )
			return nextActionFactory.createNextAction(spat, actionFormDefProvider, relevancy, null, trace);

		// No source set gives null, which the base turns into an empty result.
		return null;
	}

	@Override
	public Map<String, Object> getAttributesMap() {
		// Returns the same map given to setActionFields, or null when none was set.
		return actionFields;
	}

	public void setActionFields(Map<String, Object> actionFields) {
		this.actionFields = actionFields;
	}

	public void setActionServiceCartProvider(IHasServiceCart2 actionServiceCartProvider) {
		this.actionServiceCartProvider = actionServiceCartProvider;
	}

	public void setActionRankingSchemaProvider(IHasRankingSchema actionRankingSchemaProvider) {
		this.actionRankingSchemaProvider = actionRankingSchemaProvider;
	}

	public void setActionFormDefProvider(IHasFormDef actionFormDefProvider) {
		this.actionFormDefProvider = actionFormDefProvider;
	}
}
