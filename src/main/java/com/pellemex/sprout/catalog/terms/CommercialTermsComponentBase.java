/*
 * Base for single terms components that can also act as a whole terms object containing only
 * themselves. Amount and months default to 0, and subclasses supply the type and summary position.
 * getSummary turns the type, amount and months into a short display text. getComponents returns
 * either a one-element list of this component or a shared empty list. serialize writes that one
 * component as XML.
 */
package com.pellemex.sprout.catalog.terms;

import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;

public abstract class CommercialTermsComponentBase implements ICommercialTermsComponent, ICommercialTerms {

	/**
	 * Filled once per instance by the initializer below, so getComponents returns the same list on
	 * every call.
	 */
	private List<ICommercialTermsComponent> asList = new LinkedList<ICommercialTermsComponent>();
	
	/**
	 * Shared by all instances and returned when the criteria reject this component.
	 */
	private static List<ICommercialTermsComponent> emptyList = new LinkedList<ICommercialTermsComponent>();
	
	{
		asList.add(this);
	}
	
	public double getAmount() {
		return 0;
	}

	public int getMonths() {
		return 0;
	}

	public String getSummary() {
		
		String type = getType(); 
		
		// With a dot as decimal separator, a monthly charge of 12.5 reads 12.50/m, and a 12-month
		// payment of 9.99 reads 12x9.99.
		if (type.equals(ICommercialTermsComponent.T_INITIAL_CHARGE))
		{
			return CommercialTermsUtils.formatAsCurrency(getAmount());
		}
		else if (type.equals(ICommercialTermsComponent.T_MONTHLY_CHARGE))
		{
			return CommercialTermsUtils.formatAsCurrency(getAmount()) + "/m"; 
		}
		else if (type.equals(ICommercialTermsComponent.T_MONTHLY_PAYMENT))
		{
			return "" + getMonths() + "x" + CommercialTermsUtils.formatAsCurrency(getAmount()); 
		}
		else if (type.equals(ICommercialTermsComponent.T_MONTHLY_DISCOUNT))
		{
			// Here the amount is a fraction: 0.15 over 6 months reads 6x15%.
			return "" + getMonths() + "x" + CommercialTermsUtils.formatAsPrecent(getAmount()); 
		}
		else if (type.equals(ICommercialTermsComponent.T_MONTHLY_COMMITMENT))
		{
			return "" + getMonths() + " Months Commitment"; 
		}
		else if (type.equals(ICommercialTermsComponent.T_FREE_MONTHS))
		{
			return "" + getMonths() + " Months Free"; 
		}
		else if (type.equals(ICommercialTermsComponent.T_ACCUMULATING_MONTHLY_SAVING))
		{
			return "Save " + CommercialTermsUtils.formatAsCurrency(getAmount()); 
		}
		else if (type.equals(ICommercialTermsComponent.T_INITIAL_SAVING))
		{
			return "Save " + CommercialTermsUtils.formatAsCurrency(getAmount()); 
		}
		else if (type.equals(ICommercialTermsComponent.T_MONTHLY_SAVING))
		{
			return "Save " + CommercialTermsUtils.formatAsCurrency(getAmount()) + "/m"; 
		}
		else if (type.equals(ICommercialTermsComponent.T_ACCUMULATING_MONTHLY_SAVING))
		{
			return "Save " + CommercialTermsUtils.formatAsCurrency(getAmount()); 
		}
		else if (type.equals(ICommercialTermsComponent.T_NO_TERMS))
		{
			return ""; 
		}
		
		// Other types fall back to TYPE(amount/months); type X with amount 5 and 3 months reads
		// X(5.00/3).
		return type + "(" + CommercialTermsUtils.formatAsCurrency(getAmount()) + "/" + getMonths() + ")"; 
	}

	public List<ICommercialTermsComponent> getComponents(
			ICommercialTermsComponentCriteria criteria) {
		
		// The returned list is shared, so callers must not modify it.
		return criteria == null  || criteria.matches(this) ?
				asList : emptyList;
	}

	public Element serialize(Element parent) {

		Element elem = parent.getOwnerDocument().createElement("CommercialTerms");

		parent.appendChild(elem);
		
		CommercialTermsUtils.addTechnicalSummaryAttributes(elem, this);
		
		// Iterates the one-element list, so at most one component element is written, and none for
		// NO_TERMS.
		for(ICommercialTermsComponent component:getComponents(null))
		{
			if (!component.getType().equals(ICommercialTermsComponent.T_NO_TERMS))
			{
				Element componentElem = parent.getOwnerDocument().createElement("CommercialTermsComponent");

				elem.appendChild(componentElem);

				componentElem.setAttribute("type", component.getType());
				componentElem.setAttribute("amount", Double.toString(component.getAmount()));
				componentElem.setAttribute("months", Integer.toString(component.getMonths()));
			}
		}

		return elem;
	}
}
