/*
 * Base for advisor modules. The public getNextActions applies the optional spat criteria and
 * relevancy evaluator as gates, then passes the relevancy to a protected overload. Subclasses
 * override either that overload, to return many actions, or getSingleNextAction, which the default
 * overload wraps in a one-element list.
 */
package com.pellemex.sprout.selling.nba.mod;

import com.pellemex.sprout.core.spat.ISpatCriteria;
import com.pellemex.sprout.selling.nba.IAdvisorTrace;
import com.pellemex.sprout.selling.nba.IContinuation;
import com.pellemex.sprout.selling.nba.INextAction;
import com.pellemex.sprout.selling.nba.INextActionFactory;
import com.pellemex.sprout.selling.nba.PromoteOfferNextActionFactory;
import com.pellemex.sprout.selling.spat.ISellingSpat;
import com.pellemex.sprout.subscriber.profile.IValueThreshold;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public abstract class AdvisorModuleBase implements IAdvisorModule {
	/**
	 * One shared instance is returned for every empty result.
	 */
	protected static final List<INextAction> emptyList = new LinkedList<>();
	
	protected ISpatCriteria criteria;
	protected IRelevancyEvaluator relevancyEvaluator;
	protected INextActionFactory nextActionFactory = new PromoteOfferNextActionFactory();
	/**
	 * Random for each instance unless set; continuation-aware subclasses compare it with a
	 * continuation's owner.
	 */
	protected String uniqueId = UUID.randomUUID().toString(); 

	public List<INextAction> getNextActions(
		ISellingSpat spat, IValueThreshold threshold, IContinuation continuation,
		IAdvisorTrace trace) {

		if( criteria != null && !criteria.matches(spat) )
			return emptyList;

		// Default relevancy when no evaluator is set; the threshold is then not consulted.
		Object relevancy = 1.0;
		
		if( relevancyEvaluator != null ) {
			relevancy = relevancyEvaluator.getRelevancy(spat);

			if( !threshold.isAboveThreshold(relevancy) )
				return emptyList;
		}
		
		return getNextActions(spat, relevancy, continuation, trace);
	}

	protected List<INextAction> getNextActions(
		ISellingSpat spat, Object relevancy, IContinuation continuation,
		IAdvisorTrace trace) {

		INextAction nextAction = getSingleNextAction(spat, relevancy, continuation, trace);
		
		// A null single action yields the shared empty list rather than a new one.
		if( nextAction != null ) {
			List<INextAction> nextActions = new LinkedList<>();
			nextActions.add(nextAction);
			return nextActions;
		}
		else
			return emptyList;
	}
	
	protected INextAction getSingleNextAction(
		ISellingSpat spat, Object relevancy, IContinuation continuation,
		IAdvisorTrace trace) {
		
		// Reached only when a subclass overrides neither overload, so every concrete module must
		// override one of them.
		throw new RuntimeException("implementation error. neither getNextActions "+
				"nor getSingleNextAction implemented by derived class");
	}

	public void setRelevancyEvaluator(IRelevancyEvaluator relevancyEvaluator) {
		this.relevancyEvaluator = relevancyEvaluator;
	}

	public void setNextActionFactory(INextActionFactory nextActionFactory) {
		this.nextActionFactory = nextActionFactory;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	@Override
	public boolean supportsContinuation() {
		return false;
	}

	public void setCriteria(ISpatCriteria criteria) {
		this.criteria = criteria;
	}
}
