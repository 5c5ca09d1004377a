/*
 * Walks its commercial terms, passing each one to the given handler.
 */
package com.pellemex.sprout.catalog.terms;

public interface ICommercialTermsContainer {
	void forEachCommercialTerms(ICommercialTermsHandler commercialTermsHandler);
}
