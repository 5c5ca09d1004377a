/*
 * Marks objects, such as catalog offers, that expose a ranking schema.
 */
package com.pellemex.sprout.catalog.ranking;

public interface IHasRankingSchema {
	public IRankingSchema getRankingSchema();
}
