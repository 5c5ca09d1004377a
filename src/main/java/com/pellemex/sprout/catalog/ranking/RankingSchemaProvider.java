/*
 * Holds one ranking schema, which stays null until the setter is called.
 */
package com.pellemex.sprout.catalog.ranking;

public class RankingSchemaProvider implements IHasRankingSchema {

	private IRankingSchema rankingSchema;
	
	public IRankingSchema getRankingSchema() {
		return rankingSchema;
	}

	public void setRankingSchema(IRankingSchema rankingSchema) {
		this.rankingSchema = rankingSchema;
	}
}
