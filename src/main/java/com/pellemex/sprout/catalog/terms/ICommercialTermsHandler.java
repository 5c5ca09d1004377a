/*
 * A callback that receives one commercial terms object per call.
 */
package com.pellemex.sprout.catalog.terms;

public interface ICommercialTermsHandler {
	void handleCommercialTerms(ICommercialTerms commercialTerms);
}
