/*
 * Combines several expression elements into one value. Each element is evaluated against the spat
 * and fed into a fresh copy of the configured aggregator, whose result is returned. The same
 * aggregator supplies the operator text that joins the element summaries inside parentheses.
 */
package com.pellemex.sprout.selling.tagging;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.subscriber.profile.IValueAggregator;

import java.util.List;

/**
 * Tag element that returns an aggregation of its elements by using an
 * aggregator.
 * 
 *
 */
public class AggregateExpressionTagElement implements IExpressionTagElement {

	private List<IExpressionTagElement> elements;
	private IValueAggregator valueAggregator;

	@Override
	public Object getValue(ISpat spat) {

		// A clone is made on each call, so values are never fed into the configured aggregator
		// itself.
		IValueAggregator aggregator = valueAggregator.createClone(true);
		for (IExpressionTagElement element : elements) {
			Object value = element.getValue(spat);
			aggregator.aggregate(value);
		}
		return aggregator.getValue();
	}

	public void setElements(List<IExpressionTagElement> elements) {
		this.elements = elements;
	}

	/**
	 * 
	 * @param valueAggregator
	 */
	public void setValueAggregator(IValueAggregator valueAggregator) {
		this.valueAggregator = valueAggregator;
	}

	@Override
	public String getTechnicalSummary() {
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		int index = 0;
		for (IExpressionTagElement element : elements) {
			// The separator goes before every element but the first. With elements a, b and c and
			// an aggregator summary of +, the result is (a + b + c).
			if (index++ != 0) {
				sb.append(" " + valueAggregator.getTechnicalSummary() + " ");
			}
			sb.append(element.getTechnicalSummary());
		}
		sb.append(")");
		return sb.toString();
	}

}
