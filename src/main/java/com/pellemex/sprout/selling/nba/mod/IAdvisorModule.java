/*
 * Contract for one advisor module: it returns next actions for a spat under a value threshold,
 * possibly resuming from a continuation, and reports whether it supports continuation.
 */
package com.pellemex.sprout.selling.nba.mod;

import com.pellemex.sprout.selling.nba.IAdvisorTrace;
import com.pellemex.sprout.selling.nba.IContinuation;
import com.pellemex.sprout.selling.nba.INextAction;
import com.pellemex.sprout.selling.spat.ISellingSpat;
import com.pellemex.sprout.subscriber.profile.IValueThreshold;

import java.util.List;

public interface IAdvisorModule {
	List<INextAction> getNextActions(
		ISellingSpat spat, IValueThreshold threshold, IContinuation continuation,
		IAdvisorTrace trace);
	
	boolean supportsContinuation();
}
