package com.pellemex.sprout.selling.tagging;

import java.util.List;

/**
 * Provides the schema for the tag. (i.e. columns that make up the tag)
 * 
 *
 */
public interface ITagSchema {
	
	/**
	 * Tag walks these in list order and looks up each one's control by its name.
	 */
	public List<ITagColumn> getInputColumns();

}
