/*
 * Matrix cell that scores an offer tag against a subscriber tag: both tag values, computed in the
 * given spat, are fed to a DoubleProductValueAggregator and the result is passed through the
 * column control. To build an action it hands the spat's product and a value to the factory, with
 * no continuation or trace. Both setters must be called before use.
 */
package com.pellemex.sprout.selling.nba;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.spat.ISellingSpat;
import com.pellemex.sprout.selling.tagging.ITag;
import com.pellemex.sprout.selling.tagging.ITagColumnControl;
import com.pellemex.sprout.subscriber.profile.DoubleProductValueAggregator;
import com.pellemex.sprout.subscriber.profile.IValueAggregator;

public class NextActionCell implements INextActionCell
{
	private ITagColumnControl control;
	private INextActionFactory nextActionFactory;

	public Object getValue(ITag offerTag, ITag subscriberTag, ISpat tagValueComputeSpat)
	{
		IValueAggregator product = new DoubleProductValueAggregator();
		product.aggregate(offerTag.getTagValue(tagValueComputeSpat));
		product.aggregate(subscriberTag.getTagValue(tagValueComputeSpat));
		// The control receives the aggregated value and returns the cell's final score.
		return control.getValue(product.getValue());
	}

	public INextAction getNextAction(ISellingSpat spat, Object value)
	{
		// The spat's product is the action source, so the factory picks the action type from what
		// kind of object that product is, and may return null.
		return nextActionFactory.createNextAction(spat, spat.getProduct(), value, null, null);
	}

	public void setControl(ITagColumnControl control)
	{
		this.control = control;
	}
	public void setNextActionFactory(INextActionFactory nextActionFactory)
	{
		this.nextActionFactory = nextActionFactory;
	}
}
