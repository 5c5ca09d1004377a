package com.pellemex.sprout.selling.tagging;

import java.util.Map;

/**
 * Provides tag input data.
 * 
 *
 */
public interface ITagData {
	
	/**
	 * Provides the input controls/parameters.
	 * @return
	 */
	public Map<String, ITagColumnControl> getInputControls();

}
