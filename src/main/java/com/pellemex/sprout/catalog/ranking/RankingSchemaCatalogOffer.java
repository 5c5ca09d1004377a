/*
 * Catalog offer built from a property map that also carries a ranking schema, set after
 * construction and exposed through IHasRankingSchema.
 */
package com.pellemex.sprout.catalog.ranking;

import com.pellemex.sprout.catalog.offer.CatalogOffer;
import com.pellemex.sprout.catalog.offer.ICatalogOffer;

import java.util.Map;

public class RankingSchemaCatalogOffer extends CatalogOffer implements ICatalogOffer, IHasRankingSchema {
	private IRankingSchema rankingSchema;

	public RankingSchemaCatalogOffer(Map<String, Object> props) {
		super(props);
	}

	public IRankingSchema getRankingSchema() {
		return rankingSchema;
	}

	public void setRankingSchema(IRankingSchema rankingSchema) {
		this.rankingSchema = rankingSchema;
	}
}
