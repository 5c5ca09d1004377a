package com.pellemex.sprout.selling.tagging;

import com.pellemex.sprout.catalog.ranking.IAssetRanker;
import com.pellemex.sprout.catalog.ranking.IRanking;
import com.pellemex.sprout.catalog.ranking.IRankingDimension;
import com.pellemex.sprout.catalog.ranking.Ranking;
import com.pellemex.sprout.catalog.ranking.RankingDimension;
import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.spat.Spat;

/**
 * {@link IAssetRanker} implementation based on tags. The tag value is used as
 * the ranking value (0 if it is not a Double) and the ranking dimension has
 * the constant name "n/a".
 */
public class TagValueAssetRanker implements IAssetRanker {
    private ITag tag;
    /**
     * Shared by all instances, so every ranker reports under the same "n/a" dimension.
     */
    private static RankingDimension rankingDimension;

    static {
        rankingDimension = new RankingDimension();
        rankingDimension.setName("n/a");
    }

    @Override
    public IRanking getRanking(IAsset asset) {
        // Only the product is set on the spat; no subscriber is available to the tag here.
        Spat spat = new Spat();
        spat.setProduct(asset);
        Object value = tag.getTagValue(spat);
        // Null and non-Double values rank as 0, so every asset gets an entry.
        if (!(value instanceof Double)) {
            value = new Double(0d);
        }
        Ranking ranking = new Ranking();
        ranking.getRankings().put(rankingDimension, (Double) value);
        return ranking;
    }

    public void setTag(ITag tag) {
        this.tag = tag;
    }

    public IRankingDimension getRankingDimension() {
        return rankingDimension;
    }
}
