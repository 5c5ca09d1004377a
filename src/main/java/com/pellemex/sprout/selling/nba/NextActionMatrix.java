/*
 * Matrix keyed by strings of the form offerTag,subscriberTag. For a spat it scores each cell whose
 * two tags both exist in their tag groups, sums all those scores, and remembers the last cell seen
 * with a positive score. When such a cell exists and the sum passes the threshold, that cell
 * builds the one action returned, so the list holds zero or one action.
 */
package com.pellemex.sprout.selling.nba;

import com.pellemex.sprout.selling.spat.ISellingSpat;
import com.pellemex.sprout.selling.tagging.ITag;
import com.pellemex.sprout.selling.tagging.ITagGroup;
import com.pellemex.sprout.subscriber.profile.DoubleSumValueAggregator;
import com.pellemex.sprout.subscriber.profile.IValueThreshold;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NextActionMatrix implements INextActionMatrix
{
	private ITagGroup offerTagGroup;
	private ITagGroup subscriberTagGroup;
	private Map<String, INextActionCell> matrix;
	
	public List<INextAction> getNextActions(ISellingSpat spat, IValueThreshold threshold)
	{
		List<INextAction> nextActions = new LinkedList<INextAction>();

		// Get Table Value
		DoubleSumValueAggregator sum = new DoubleSumValueAggregator();
		INextActionCell cell = null;
		for(Map.Entry<String,INextActionCell> entry : matrix.entrySet())
		{
			// Get Cell keys
			String[] keys = entry.getKey().split(",");
			// Keys without a comma are skipped; parts after the second are ignored.
			if(keys.length < 2)
			{
				continue;
			}
			
			// Get matching tags
			ITag offerTag = offerTagGroup.getTagByName(keys[0]);
			ITag subscriberTag = subscriberTagGroup.getTagByName(keys[1]);
			if(offerTag != null && subscriberTag != null)
			{
				Object value = entry.getValue().getValue(offerTag, subscriberTag, spat);
				sum.aggregate(value);
				// The value's string form is parsed as a double, so each cell value must print as
				// a number; zero and negative scores still count toward the sum.
				if(new Double(value.toString()) > 0)
				{
					// A later positive cell replaces an earlier one, so the chosen cell depends on
					// the map's iteration order.
					cell = entry.getValue();
				}
			}
		}
		
		// Get action from appropriate cell
		if(cell != null)
		{
			// See if value is high enough
			Object value = sum.getValue();
			if(threshold.isAboveThreshold(value))
			{
				// The action gets the sum over all matched cells, not the chosen cell's own score;
				// e.g. scores 0.4 and -0.1 give 0.3, built by the 0.4 cell.
				INextAction nextAction = cell.getNextAction(spat, value);
				if(nextAction != null)
				{
					nextActions.add(nextAction);
				}
			}
		}
		
		return nextActions;
	}

	public void setOfferTagGroup(ITagGroup offerTagGroup)
	{
		this.offerTagGroup = offerTagGroup;
	}

	public void setSubscriberTagGroup(ITagGroup subscriberTagGroup)
	{
		this.subscriberTagGroup = subscriberTagGroup;
	}

	public void setMatrix(Map<String, INextActionCell> matrix)
	{
		this.matrix = matrix;
	}
}
