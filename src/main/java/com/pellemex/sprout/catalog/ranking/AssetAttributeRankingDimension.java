/*
 * Ranks spats by one named attribute of the product and wraps it in a formatted Value. Subclasses
 * override getAttributes to read the attribute from another source. Name and label fall back to
 * the attribute name when they are not set.
 */
package com.pellemex.sprout.catalog.ranking;

import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.core.spat.ISpat;

import org.springframework.util.StringUtils;

public class AssetAttributeRankingDimension extends RankingDimension  {
	protected String attribute;
	
	/**
	 * The empty-string default means a missing or non-comparable attribute ranks as empty text.
	 */
	public AssetAttributeRankingDimension() {
		setDefaultValue("");
	}

	protected IAttributes getAttributes(ISpat spat) {
		return spat.getProduct();
	}
	
	
	protected Object getAttributeValue(ISpat spat) {
		IAttributes attrs = getAttributes(spat);
		
		if (attrs != null) {
			return attrs.getAttributesMap().get(this.attribute);
			}
		
		return null;
	}
	

	public Comparable getValue(ISpat spat) {
		Object value = getAttributeValue(spat);
		
		// Missing attributes and non-Comparable values both fall back to the default before
		// formatting.
		if (!(value instanceof Comparable)) {
			value = getDefaultValue();
		}
		
		RankingDimension.Value result = new RankingDimension.Value();
		result.fillValue(value);
		return result;
	}
	
	public String getLabel() {
		return super.getLabel() != null ? super.getLabel() : makeLabel(attribute);
	}
	
	public String getName() {
		return super.getName() != null ? super.getName() : attribute;
	}
		
	
	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}
	
	/**
	 * Example: "monthly_data_cap" splits into three tokens, each is lowercased and then
	 * capitalised, giving "Monthly Data Cap".
	 */
	private String makeLabel(String name) {
		String[] toks = name.split("_");
		for (int n = 0; n < toks.length; ++n) {
			toks[n] = StringUtils.capitalize(toks[n].toLowerCase());
		}
		
		return StringUtils.arrayToDelimitedString(toks, " ");
	}
			
}
