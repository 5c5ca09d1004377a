package com.pellemex.sprout.selling.tagging;

import com.pellemex.sprout.core.general.ILabel;
import com.pellemex.sprout.core.general.IName;

import java.util.List;

/**
 * A group of tag groups
 * 
 *
 */
public interface ITagGroupDatabase extends IName, ILabel {

	/**
	 * 
	 * @return
	 */
	public List<ITagGroup> getTagGroups();
}
