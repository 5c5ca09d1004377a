/*
 * A set of terms components that can be listed, filtered by criteria, and serialized to XML.
 */
package com.pellemex.sprout.catalog.terms;

import com.pellemex.sprout.core.xml.IXmlDomSerializable;

import java.util.List;

public interface ICommercialTerms extends IXmlDomSerializable {

	List<ICommercialTermsComponent> getComponents(ICommercialTermsComponentCriteria criteria);
	
}
