/*
 * Implemented by objects that can hand out a commercial terms container.
 */
package com.pellemex.sprout.catalog.terms;

public interface IHasCommercialTermsContainer {
	ICommercialTermsContainer getCommercialTermsContainer();
}
