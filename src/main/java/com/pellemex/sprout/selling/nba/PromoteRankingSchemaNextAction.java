/*
 * Next action promoting a ranking schema; it holds only the schema and names it by class in
 * toString.
 */
package com.pellemex.sprout.selling.nba;

import com.pellemex.sprout.catalog.ranking.IHasRankingSchema;
import com.pellemex.sprout.catalog.ranking.IRankingSchema;

public class PromoteRankingSchemaNextAction extends NextActionBase implements IHasRankingSchema
{
	private IRankingSchema rankingSchema;

	@Override
	public String toString()
	{
		// The schema's class name stands in as its display text, so the schema must be set or this
		// throws.
		return super.toString() + " - Promote: " + rankingSchema.getClass().getSimpleName();
	}


	public IRankingSchema getRankingSchema()
	{
		return rankingSchema;
	}

	public void setRankingSchema(IRankingSchema rankingSchema)
	{
		this.rankingSchema = rankingSchema;
	}
}
