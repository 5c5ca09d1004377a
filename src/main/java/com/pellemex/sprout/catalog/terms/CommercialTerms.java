/*
 * Holds a fixed list of components and returns it whole or filtered by criteria. serialize writes
 * a CommercialTerms element with summary attributes and lets each component serialize itself under
 * it.
 */
package com.pellemex.sprout.catalog.terms;

import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;

public class CommercialTerms implements ICommercialTerms {

	private List<ICommercialTermsComponent> components;
	
	public List<ICommercialTermsComponent> getComponents(ICommercialTermsComponentCriteria criteria) {
		
		// Null criteria return the stored list itself, not a copy, so a caller that changes it
		// changes this object.
		if (criteria == null)
			return components;
			
		List<ICommercialTermsComponent> result = new LinkedList<ICommercialTermsComponent>();
	
		for(ICommercialTermsComponent component:components)
		{
			if (criteria.matches(component))
				result.add(component);
		}
		
		return result;
	}

	public void setComponents(List<ICommercialTermsComponent> components) {
		this.components = components;
	}

	public Element serialize(Element parent) {
		
		Element elem = parent.getOwnerDocument().createElement("CommercialTerms");

		parent.appendChild(elem);
		
		CommercialTermsUtils.addTechnicalSummaryAttributes(elem, this);
		
		// The component list must be set before serializing; NO_TERMS entries are skipped.
		for(ICommercialTermsComponent component:components)
		{
			if (!component.getType().equals(ICommercialTermsComponent.T_NO_TERMS))
			{
				component.serialize(elem);
			}
		}
		
		return elem;
	}

}
