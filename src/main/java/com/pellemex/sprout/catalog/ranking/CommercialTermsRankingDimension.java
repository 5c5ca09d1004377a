/*
 * Ranks spats by one field of a commercial terms component. The terms container comes from the
 * product, or else from the spat itself. Components of the configured type are collected through
 * AdditiveCommercialTerms, and the first match supplies either its amount or its month count. When
 * there is no container or no matching component, a fresh Value is returned, holding 0.0 with
 * empty text.
 */
package com.pellemex.sprout.catalog.ranking;

import com.pellemex.sprout.catalog.terms.AdditiveCommercialTerms;
import com.pellemex.sprout.catalog.terms.CommercialTermsComponentCriteria;
import com.pellemex.sprout.catalog.terms.CommercialTermsUtils;
import com.pellemex.sprout.catalog.terms.ICommercialTermsComponent;
import com.pellemex.sprout.catalog.terms.ICommercialTermsContainer;
import com.pellemex.sprout.catalog.terms.IHasCommercialTermsContainer;
import com.pellemex.sprout.core.spat.ISpat;

import java.util.LinkedHashSet;
import java.util.List;

public class CommercialTermsRankingDimension extends RankingDimension {
	/**
	 * Component type to select; defaults to monthly charges.
	 */
	private String type = "MONTHLY_CHARGE";
	/**
	 * Which component field becomes the value; only FIELD_AMOUNT or FIELD_MONTHS fill the Value.
	 */
	private String field = "AMOUNT";
	
	public final static String FIELD_AMOUNT = "AMOUNT";
	public final static String FIELD_MONTHS = "MONTHS";
	
	public Comparable getValue(ISpat spat) {
		ICommercialTermsContainer container;
		
		if (spat.getProduct() != null && spat.getProduct() instanceof ICommercialTermsContainer)
			container = (ICommercialTermsContainer)spat.getProduct();
		else if (spat instanceof IHasCommercialTermsContainer && ((IHasCommercialTermsContainer)spat).getCommercialTermsContainer() != null)
			container = ((IHasCommercialTermsContainer)spat).getCommercialTermsContainer();
		else
			return new RankingDimension.Value();	// no terms
		
		AdditiveCommercialTerms terms = new AdditiveCommercialTerms();
		terms.setTermsContainer(container);
		
		CommercialTermsComponentCriteria criteria = new CommercialTermsComponentCriteria();
		// The criteria hold a single type, so only components of that type are requested.
		criteria.setTypes(new LinkedHashSet());
		criteria.getTypes().add(type);
		
		List<ICommercialTermsComponent> components = terms.getComponents(criteria);
		
		if (components.size() == 0)	// no matching component found
			return new RankingDimension.Value();
		
		// Only the first matching component counts; further components of the same type are
		// ignored.
		ICommercialTermsComponent component = components.get(0);
		
		Value value = new Value();
		
		// For an amount, the numeric value drives sorting while the text shows it as currency. Any
		// other field name leaves the Value at 0.0 with empty text.
		if (field.equals(FIELD_AMOUNT)) {
			value.setValue(new Double(component.getAmount()));
			value.setText(CommercialTermsUtils.formatAsCurrency(component.getAmount()));
		}
		else if (field.equals(FIELD_MONTHS)) {
			value.setValue(new Integer(component.getMonths()));
			value.setText("" + component.getMonths());
		}
		
		return value;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setField(String field) {
		this.field = field;
	}
}
