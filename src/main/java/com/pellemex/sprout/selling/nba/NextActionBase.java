/*
 * Holds the properties of a next action and orders actions by value. Numbers compare numerically
 * whatever their boxed type, other comparable values compare when their classes match, and every
 * other pair counts as equal.
 */
package com.pellemex.sprout.selling.nba;

/**
 * Base of the next actions: value, label, description, continuation and
 * advisor trace. Next actions compare by value.
 */
public abstract class NextActionBase implements INextAction
{
	private Object value;
	private String label;
	private String description;
	private IContinuation continuation;
	private IAdvisorTrace advisorTrace;

	public Object getValue()
	{
		return value;
	}

	public void setValue(Object value)
	{
		this.value = value;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public String getDescription()
	{
		return description;
	}

	public IContinuation getContinuation()
	{
		return continuation;
	}

	public void setContinuation(IContinuation continuation)
	{
		this.continuation = continuation;
	}

	public IAdvisorTrace getAdvisorTrace()
	{
		return advisorTrace;
	}

	public void setAdvisorTrace(IAdvisorTrace advisorTrace)
	{
		this.advisorTrace = advisorTrace;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int compareTo(INextAction other)
	{
		Object otherValue = other.getValue();
		if(value instanceof Number && otherValue instanceof Number)
		{
			// Numbers compare as doubles, so Integer 3 against Double 2.5 gives a positive result.
			return Double.compare(((Number)value).doubleValue(), ((Number)otherValue).doubleValue());
		}
		// The other value must be an instance of this value's class; two Strings, for example,
		// compare alphabetically. Anything else, including null on either side, falls through to
		// 0.
		if(value instanceof Comparable && otherValue != null && value.getClass().isInstance(otherValue))
		{
			return ((Comparable)value).compareTo(otherValue);
		}
		return 0;
	}

	@Override
	public String toString()
	{
		// A subclass named Offer with value 5 prints as Offer(5).
		return getClass().getSimpleName() + "(" + value + ")";
	}
}
