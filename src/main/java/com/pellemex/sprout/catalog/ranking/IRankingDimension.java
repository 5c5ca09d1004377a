/*
 * One named, labelled axis of a ranking: it extracts a comparable value from a spat, supplies a
 * default, maps values to alerts and states its sort direction.
 */
package com.pellemex.sprout.catalog.ranking;

import com.pellemex.sprout.core.general.ILabel;
import com.pellemex.sprout.core.general.IName;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.xml.IXmlDomSerializable;

public interface IRankingDimension extends IName, ILabel, IXmlDomSerializable {

	Comparable getDefaultValue();
	
	Comparable getValue(ISpat spat);

	String getAlert(Comparable<?> value);

	boolean isDescending();
	
}
