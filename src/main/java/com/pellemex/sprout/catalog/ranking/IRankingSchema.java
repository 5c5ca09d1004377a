/*
 * An ordered list of ranking dimensions that together define how objects are ranked.
 */
package com.pellemex.sprout.catalog.ranking;

import com.pellemex.sprout.core.xml.IXmlDomSerializable;

import java.util.List;

public interface IRankingSchema  extends IXmlDomSerializable {
	public List<IRankingDimension> getRankingDimensions();
}
