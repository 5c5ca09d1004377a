/*
 * Builds a next action from an action source object, its value, a continuation and a trace.
 */
package com.pellemex.sprout.selling.nba;

import com.pellemex.sprout.selling.spat.ISellingSpat;

public interface INextActionFactory
{
	public INextAction createNextAction(ISellingSpat spat, Object action, Object value, IContinuation continuation, IAdvisorTrace trace);
}
