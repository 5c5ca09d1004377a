/*
 * Matches components whose type is in a set, with a flag that inverts the result.
 */
package com.pellemex.sprout.catalog.terms;

import java.util.HashSet;
import java.util.Set;

public class CommercialTermsComponentCriteria implements ICommercialTermsComponentCriteria {

	private Set<String> types = new HashSet<String>();

	private boolean negativeLogic = false;
	
	public boolean matches(ICommercialTermsComponent component) {

		String type = component.getType();

		// XOR flips the test: with negativeLogic true, a type in the set fails and any other type
		// passes.
		return types.contains(type) ^ negativeLogic;
	}

	public void setNegativeLogic(boolean negativeLogic) {
		this.negativeLogic = negativeLogic;
	}

	/**
	 * The given set is stored by reference, so later changes to it alter matching.
	 */
	public void setTypes(Set<String> types) {
		this.types = types;
	}

	public Set<String> getTypes() {
		return types;
	}

}
