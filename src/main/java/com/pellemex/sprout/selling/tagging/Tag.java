package com.pellemex.sprout.selling.tagging;

import com.pellemex.sprout.core.general.NameLabelBase;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.subscriber.profile.DoubleProductValueAggregator;
import com.pellemex.sprout.subscriber.profile.IValueAggregator;

/**
 * Evaluates a tag by looping through its columns, applying the control to the
 * column value.<br>
 * The outcomes (T) of the controlled columns are multiplied:<br>
 * <code>(T1 * T2 * T3)...</code><br>
 * 
 *
 */
public class Tag extends NameLabelBase implements ITag {

	private ITagSchema tagSchema;

	private ITagData tagData;

	@Override
	public Object getTagValue(ISpat spat) {
		// A fresh aggregator per call, so scores from earlier calls never mix in.
		IValueAggregator product = new DoubleProductValueAggregator();
		
		for (ITagColumn column : tagSchema.getInputColumns()) {
			// Columns with no control under their name are skipped here and in the summary, so
			// they never affect the product; e.g. control values 1.0 and 0.0 give 0.0.
			ITagColumnControl control = tagData.getInputControls().get(column.getName());
			if (control != null) {
				//1. get columns value out of spat
				Object columnValue = column.getValue(spat);
				
				//2. apply control to columns value
				Object controlValue = control.getValue(columnValue);
				
				//3. aggregate value into result
				product.aggregate(controlValue);
			}
		}
		return product.getValue();
	}

	/**
	 * 
	 * @return
	 */
	public ITagSchema getTagSchema() {
		return tagSchema;
	}

	/**
	 * 
	 * @param tagSchema
	 */
	public void setTagSchema(ITagSchema tagSchema) {
		this.tagSchema = tagSchema;
	}

	/**
	 * 
	 * @return
	 */
	public ITagData getTagData() {
		return tagData;
	}

	/**
	 * 
	 * @param tagData
	 */
	public void setTagData(ITagData tagData) {
		this.tagData = tagData;
	}

	@Override
	public String getTechnicalSummary() {
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		int index = 0;
		for (ITagColumn column : tagSchema.getInputColumns()) {
			ITagColumnControl control = tagData.getInputControls().get(column.getName());
			if (control != null) {
				// " * " mirrors the product in getTagValue, e.g. two controlled columns give "(a *
				// b)".
				if (index++ != 0) {
					sb.append(" * ");
				}
				sb.append(control.getTechnicalSummary2(column.getTechnicalSummary()));
			}
		}
		sb.append(")");
		return sb.toString();
	}

}
