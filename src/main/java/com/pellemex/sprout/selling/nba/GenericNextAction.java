/*
 * Next action that carries an ordered attribute map copied in from its source, and exposes the
 * object stored under the GSE_OFFER key as its asset.
 */
package com.pellemex.sprout.selling.nba;

import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.catalog.IHasAsset;
import com.pellemex.sprout.core.general.IAttributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class GenericNextAction extends NextActionBase implements IAttributes, IHasAsset
{
	/**
	 * LinkedHashMap keeps insertion order, so toString lists attributes in the order they were
	 * added.
	 */
	Map<String, Object> attributesMap = new LinkedHashMap<String, Object>();

	@Override
	public String toString()
	{
		return super.toString() + " - Generic: " + attributesMap;
	}


	public Map<String, Object> getAttributesMap()
	{
		return attributesMap;
	}

	public void setAttributesMap(Map<String, Object> attributesMap)
	{
		this.attributesMap = attributesMap;
	}

	public IAsset getAsset()
	{
		Object offer = attributesMap.get("GSE_OFFER");
		// A missing key or a value that is not an asset gives null.
		if(offer instanceof IAsset)
		{
			return (IAsset)offer;
		}
		else
		{
			return null;
		}
	}
}
