/*
 * Turns every asset of a tag-ranked catalog into a next action through the module's action
 * factory. The ranked catalog is the one set explicitly, or, when none is set, one built over the
 * spat's own catalog and ranked by the named tag from the tag group.
 */
package com.pellemex.sprout.selling.nba.mod;

import com.pellemex.sprout.catalog.ranking.IRankedCatalog;
import com.pellemex.sprout.catalog.ranking.RankedCatalog;
import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.selling.nba.IAdvisorTrace;
import com.pellemex.sprout.selling.nba.IContinuation;
import com.pellemex.sprout.selling.nba.INextAction;
import com.pellemex.sprout.selling.spat.ISellingSpat;
import com.pellemex.sprout.selling.tagging.ITag;
import com.pellemex.sprout.selling.tagging.ITagGroup;
import com.pellemex.sprout.selling.tagging.TagValueAssetRanker;

import java.util.LinkedList;
import java.util.List;

public class CatalogTagQueryNextAction extends AdvisorModuleBase {
	private ITagGroup tagGroup;
	private String tagName;
	private IRankedCatalog rankedCatalog;
	
	@Override
	public List<INextAction> getNextActions(
		ISellingSpat spat, Object relevancy, IContinuation continuation,
		IAdvisorTrace trace) {
		
		// The relevancy passed in is forwarded to the factory for each asset, so all actions share
		// it.
		IRankedCatalog rankedCatalog = fill(spat);
		
		List<INextAction> nextActions = new LinkedList<INextAction>();
		
		for (IAsset asset : rankedCatalog.getAssets()) {
			INextAction nextAction = nextActionFactory
					.createNextAction(spat, asset, relevancy, null, trace);
			
			// Assets for which the factory returns null are left out.
			if( nextAction != null )
				nextActions.add(nextAction);
		}
		
		return nextActions;
	}

	private IRankedCatalog fill(ISellingSpat spat) {
		// Without a preset catalog, each call builds a new ranked catalog over the current spat's
		// catalog; tagGroup and tagName must then be set.
		if( rankedCatalog == null ) {
			ITag tag = tagGroup.getTagByName(tagName);
			TagValueAssetRanker ranker = new TagValueAssetRanker();
			RankedCatalog rankedCatalog = new RankedCatalog();
			
			ranker.setTag(tag);
			rankedCatalog.setBaseCatalog( spat.getCatalog());
			rankedCatalog.setAssetRanker(ranker);
			// The catalog ranks along the dimension that the tag ranker reports.
			rankedCatalog.setRankingDimension(ranker.getRankingDimension());
			
			return rankedCatalog;
		}
		return this.rankedCatalog;
	}

	public void setTagGroup(ITagGroup tagGroup) {
		this.tagGroup = tagGroup;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public void setRankedCatalog(IRankedCatalog rankedCatalog) {
		this.rankedCatalog = rankedCatalog;
	}
}
