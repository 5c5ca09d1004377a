/*
 * Declares a named, labelled group of tags with lookup by tag name and a type string. Two
 * predefined type values are given.
 */
package com.pellemex.sprout.selling.tagging;

import com.pellemex.sprout.core.general.ILabel;
import com.pellemex.sprout.core.general.IName;

import java.util.List;

/**
 * Group of tags
 * 
 *
 */
public interface ITagGroup extends IName, ILabel {
	
	String TYPE_SUBSCRIBER = "Subscriber";
	String TYPE_CATALOG = "Catalog";
	String getType();
	
	/**
	 * 
	 * @return
	 */
	public List<ITag> getTags();

	/**
	 * 
	 * @param tagName
	 * @return
	 */
	public ITag getTagByName(String tagName);

}
