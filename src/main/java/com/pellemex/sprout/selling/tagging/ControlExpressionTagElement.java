package com.pellemex.sprout.selling.tagging;

import com.pellemex.sprout.core.spat.ISpat;

/**
 * Tag element that returns the value of a control applied to a tag column.
 * 
 *
 */
public class ControlExpressionTagElement implements IExpressionTagElement {

	private ITagColumn column;
	private ITagColumnControl control;

	@Override
	public Object getValue(ISpat spat) {
		// The column is read first and its raw value, possibly null, goes to the control.
		return control.getValue(column.getValue(spat));
	}

	/**
	 * 
	 * @param column
	 */
	public void setColumn(ITagColumn column) {
		this.column = column;
	}

	/**
	 * 
	 * @param control
	 */
	public void setControl(ITagColumnControl control) {
		this.control = control;
	}

	@Override
	public String getTechnicalSummary() {
		// The control builds the text around the column's summary, e.g. the regex control gives
		// "col ~= /x/".
		return this.control.getTechnicalSummary2(this.column.getTechnicalSummary());
	}
	
}
