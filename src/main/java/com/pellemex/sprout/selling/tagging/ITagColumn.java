package com.pellemex.sprout.selling.tagging;

import com.pellemex.sprout.core.general.ILabel;
import com.pellemex.sprout.core.general.IName;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.summary.ITechnicalSummary;

import java.util.List;

/**
 * A column of a tag. (tag schema.)
 * 
 *
 */
public interface ITagColumn extends IName, ILabel, ITechnicalSummary {

	/**
	 * 
	 * @param spat
	 * @return
	 */
	public Object getValue(ISpat spat);
	
	/**
	 * 
	 * @return
	 */
	public List<String> getDependencies();

}
