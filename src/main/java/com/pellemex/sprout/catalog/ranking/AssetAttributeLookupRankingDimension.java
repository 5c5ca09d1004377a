/*
 * Ranks by an attribute value translated through a configured table. The raw attribute is turned
 * into a string and looked up, and the table entry becomes the ranking value. When the attribute
 * is missing or the entry is not comparable, the inherited default is used.
 */
package com.pellemex.sprout.catalog.ranking;

import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.core.spat.ISpat;

import java.util.Map;

public class AssetAttributeLookupRankingDimension extends AssetAttributeRankingDimension {
	private Map<String,Comparable> table;
	
	
	/**
	 * Prefers the product's attributes, then the spat itself when it carries an attribute map,
	 * then the subscriber.
	 */
	@Override
	protected IAttributes getAttributes(ISpat spat) {
		IAttributes attributes = spat.getProduct();
		if (attributes == null && spat instanceof IAttributes && ((IAttributes)spat).getAttributesMap() != null)
			attributes = (IAttributes)spat;
		if (attributes == null) {
			if (spat.getProduct() != null)
				attributes = spat.getProduct();
			else if (spat.getSubscriber() != null)
				attributes = spat.getSubscriber();
			}
		return attributes;
	}


	public Comparable getValue(ISpat spat) {
		Object value = getAttributeValue(spat);

		// Example: a raw value 3 becomes the key "3"; a table without that key yields null, so the
		// default is used below.
		if (value != null)
			value = table.get(value.toString());
		
		if (!(value instanceof Comparable)) {
			value = getDefaultValue();
		}

		RankingDimension.Value result = new RankingDimension.Value();
		result.fillValue(value);
		return result;
	}
	
	
	/**
	 * Keys are matched as strings, so each key must equal the toString form of the raw attribute
	 * value.
	 */
	public void setTable(Map<String,Comparable> table) {
		this.table = table;
	}
}
