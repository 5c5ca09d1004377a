/*
 * Orders two rankings by comparing their values for one configured dimension.
 */
package com.pellemex.sprout.catalog.ranking;

/**
 * Compare asset using single ranking dimension
 *
 */
public class SingleDimensionRankingComparator implements IRankingComparator {

	private IRankingDimension rankingDimension;

	public int compare(IRanking o1, IRanking o2) {

		// The dimension must be set first, and compareTo is called on o1's value, so that value
		// must be non-null.
		return o1.getValue(rankingDimension).compareTo(o2.getValue(rankingDimension));
	}

	public void setRankingDimension(IRankingDimension rankingDimension) {
		this.rankingDimension = rankingDimension;
	}

}
