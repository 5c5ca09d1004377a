/*
 * Holds the ordered list of ranking dimensions and serializes them under a RankingSchema element,
 * with each dimension writing its own child.
 */
package com.pellemex.sprout.catalog.ranking;

import java.util.List;

import org.w3c.dom.Element;

public class RankingSchema implements IRankingSchema {
	private List<IRankingDimension> rankingDimensions;

	public List<IRankingDimension> getRankingDimensions() {
		return rankingDimensions;
	}

	public void setRankingDimensions(List<IRankingDimension> rankingDimensions) {
		this.rankingDimensions = rankingDimensions;
	}

	/**
	 * The dimension list must be set before serializing; each child describes a dimension and
	 * carries no value.
	 */
	public Element serialize(Element parent) {
		Element elem = parent.getOwnerDocument().createElement("RankingSchema");
		parent.appendChild(elem);
		
		for (IRankingDimension rankingDimension : getRankingDimensions()) {
			rankingDimension.serialize(elem);
		}
		
		return elem;
	}
	
}
