package com.pellemex.sprout.selling.tagging;

import com.pellemex.sprout.core.general.NameLabelBase;
import com.pellemex.sprout.core.spat.ISpat;

/**
 * Tag whose value is the value of its expression element.
 * 
 *
 */
public class ExpressionTag extends NameLabelBase implements ITag {

	IExpressionTagElement element;

	@Override
	public Object getTagValue(ISpat spat) {
		// Value and summary both come from the single element, which must be set first.
		return element.getValue(spat);
	}

	/**
	 * 
	 * @param element
	 */
	public void setElement(IExpressionTagElement element) {
		this.element = element;
	}

	@Override
	public String getTechnicalSummary() {
		return this.element.getTechnicalSummary();
	}
	
}
