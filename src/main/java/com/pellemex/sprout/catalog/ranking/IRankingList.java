/*
 * A named list of objects; rank computes their rankings against a spat, after which getRankings
 * maps each object to its ranking.
 */
package com.pellemex.sprout.catalog.ranking;

import com.pellemex.sprout.core.general.ILabel;
import com.pellemex.sprout.core.general.IName;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.xml.IXmlDomSerializable;

import java.util.Map;

public interface IRankingList extends IName, ILabel, IXmlDomSerializable {

	public void rank(ISpat spat);
	public Map<Object,IRanking> getRankings();
}
