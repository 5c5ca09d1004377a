/*
 * One matrix cell: it scores an offer tag paired with a subscriber tag, and turns a score into a
 * next action.
 */
package com.pellemex.sprout.selling.nba;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.spat.ISellingSpat;
import com.pellemex.sprout.selling.tagging.ITag;

public interface INextActionCell
{
	public Object getValue(ITag offerTag, ITag subscriberTag,
			ISpat tagValueComputeSpat);
	
	public INextAction getNextAction(ISellingSpat spat, Object value);
}
