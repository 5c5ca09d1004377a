/*
 * Produces next actions for the product set in a selling spat, keeping only those the value
 * threshold accepts.
 */
package com.pellemex.sprout.selling.nba;

import com.pellemex.sprout.selling.spat.ISellingSpat;
import com.pellemex.sprout.subscriber.profile.IValueThreshold;

import java.util.List;

public interface INextActionMatrix
{
	public List<INextAction> getNextActions(ISellingSpat spat,
			IValueThreshold valueThreshold);
}
