/*
 * A recommended action with a value, label, description, continuation and advisor trace,
 * comparable so advisors can order it and detect ties.
 */
package com.pellemex.sprout.selling.nba;

public interface INextAction extends Comparable<INextAction>
{
	public Object getValue();

	public String getLabel();

	public String getDescription();

	public IContinuation getContinuation();

	public void setContinuation(IContinuation continuation);

	public void setValue(Object val);

	public IAdvisorTrace getAdvisorTrace();
}
