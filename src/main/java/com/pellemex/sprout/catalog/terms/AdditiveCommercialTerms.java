/*
 * Merges the commercial terms of every item a container visits into one list, adding up components
 * that share a type and month count. An optional discount splits each charge into a reduced charge
 * and a matching saving. With a discount, criteria are applied only after the split; without one,
 * each item applies them itself. serialize writes the merged components under a CommercialTerms
 * element with summary attributes. The container must be set before getComponents or serialize is
 * called.
 */
package com.pellemex.sprout.catalog.terms;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

public class AdditiveCommercialTerms implements ICommercialTerms {

	private ICommercialTermsContainer termsContainer;

	/**
	 * Fraction of each charge turned into a saving; 0 or less turns discounting off. With 0.2, a
	 * monthly charge of 50 becomes a charge of 40 plus a monthly saving of 10.
	 */
	private double discount = 0;

	public List<ICommercialTermsComponent> getComponents(
			final ICommercialTermsComponentCriteria criteria) {

		// Keyed by type and months, for example MONTHLY_CHARGE:12, so there is one component per
		// key.
		final Map<String, ICommercialTermsComponent> buckets =
				new HashMap<String, ICommercialTermsComponent>();
		// Holds the sums this method created, so only those are changed in place and the items'
		// own components are never altered.
		final Set<ICommercialTermsComponent> sums = new HashSet<ICommercialTermsComponent>();

		termsContainer.forEachCommercialTerms(new ICommercialTermsHandler() {
			public void handleCommercialTerms(ICommercialTerms o) {

				// With a discount, the items return all their components, so charges are merged
				// before filtering and their savings can still be produced.
				for(ICommercialTermsComponent it:o.getComponents(discount > 0 ? null : criteria))
				{
					String key = it.getType() + ":" + it.getMonths();
					ICommercialTermsComponent c = buckets.get(key);

					if (c == null)
					{
						// The first component for a key is stored as is, not copied.
						c = it;
						buckets.put(key, c);
					}
					else if (sums.contains(c))
					{
						GenericCommercialTermsComponent gc = 
								(GenericCommercialTermsComponent)c;

						gc.setAmount(gc.getAmount() + it.getAmount());
					}
					else
					{
						// On the second hit, a new sum replaces the stored original and copies its
						// summary position. Charges of 10 and 15 under MONTHLY_CHARGE:12 become
						// one component of 25.
						GenericCommercialTermsComponent gc = new GenericCommercialTermsComponent();

						gc.setType(c.getType());
						gc.setMonths(c.getMonths());
						gc.setAmount(c.getAmount() + it.getAmount());
						gc.setSummaryPosition(c.getSummaryPosition());

						buckets.put(key, gc);
						sums.add(gc);
					}
				}
			}
		});

		List<ICommercialTermsComponent> list = new LinkedList<ICommercialTermsComponent>();

		if (discount > 0)
		{
			for(ICommercialTermsComponent it:buckets.values())
			{
				GenericCommercialTermsComponent discountItem = null;

				// Only initial and monthly charges are split; other types pass through when they
				// match the criteria.
				if (ICommercialTermsComponent.T_INITIAL_CHARGE.equals(it.getType()))
				{
					discountItem = new GenericCommercialTermsComponent();

					discountItem.setType(ICommercialTermsComponent.T_INITIAL_SAVING);
					discountItem.setAmount(it.getAmount() * discount);

				}
				else if (ICommercialTermsComponent.T_MONTHLY_CHARGE.equals(it.getType()))
				{
					discountItem = new GenericCommercialTermsComponent();

					discountItem.setType(ICommercialTermsComponent.T_MONTHLY_SAVING);
					discountItem.setAmount(it.getAmount() * discount);
				}

				if (discountItem != null)
				{
					GenericCommercialTermsComponent newItem = new GenericCommercialTermsComponent();

					newItem.setType(it.getType());
					newItem.setMonths(it.getMonths());
					newItem.setAmount(it.getAmount()*(1-discount));

					// The reduced charge and the saving are checked separately, so a caller may
					// get either one, both or neither.
					if (criteria == null || criteria.matches(newItem))
						list.add(newItem);

					if (criteria == null || criteria.matches(discountItem))
						list.add(discountItem);
				}
				else if (criteria == null || criteria.matches(it))
				{
					list.add(it);
				}
			}
		}
		else
		{
			// Here the criteria were already applied by each item's getComponents.
			list.addAll(buckets.values());
		}

		return list;
	}

	public void setTermsContainer(ICommercialTermsContainer termsContainer) {
		this.termsContainer = termsContainer;
	}

	public Element serialize(Element parent) {

		Element elem = parent.getOwnerDocument().createElement("CommercialTerms");

		parent.appendChild(elem);

		// Each of the four summaries calls getComponents again, so the merge runs once per summary
		// plus once for the loop below.
		CommercialTermsUtils.addTechnicalSummaryAttributes(elem, this);

		for(ICommercialTermsComponent component:getComponents(null))
		{
			// NO_TERMS components are left out of the XML.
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

	public void setDiscount(double discount) {

		this.discount = discount;
	}
}
