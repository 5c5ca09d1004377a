/*
 * Tests a single commercial terms component and returns whether it matches.
 */
package com.pellemex.sprout.catalog.terms;

public interface ICommercialTermsComponentCriteria {
	boolean matches(ICommercialTermsComponent commercialTermsComponent);
}
