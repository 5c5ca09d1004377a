/*
 * One object's values across ranking dimensions, with per-dimension alerts, and serializable to an
 * XML DOM.
 */
package com.pellemex.sprout.catalog.ranking;

import com.pellemex.sprout.core.xml.IXmlDomSerializable;

public interface IRanking extends IXmlDomSerializable {

	Comparable getValue(IRankingDimension dimension);

	String getAlert(IRankingDimension rankingDimension);

}
