package com.pellemex.sprout.selling.tagging;

import com.pellemex.sprout.core.general.ILabel;
import com.pellemex.sprout.core.general.IName;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.summary.ITechnicalSummary;

/**
 * A tag that returns a value.(score)
 * 
 *
 */
public interface ITag extends IName, ILabel, ITechnicalSummary {
	
	/**
	 * 
	 * @param spat
	 * @return
	 */
	public Object getTagValue(ISpat spat);

}
