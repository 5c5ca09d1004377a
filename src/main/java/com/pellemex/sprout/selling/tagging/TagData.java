package com.pellemex.sprout.selling.tagging;

import java.util.Map;

/**
 * Controls for tag input columns.<br>
 * Type of control must match type of corresponding tag input column.
 * 
 *
 */
public class TagData implements ITagData {

	@Override
	public Map<String, ITagColumnControl> getInputControls() {
		return inputControls;
	}

	public void setInputControls(Map<String, ITagColumnControl> inputControls) {
		this.inputControls = inputControls;
	}

	/**
	 * Keys are column names, because Tag looks controls up by ITagColumn.getName().
	 */
	private Map<String, ITagColumnControl> inputControls;

}
