/*
 * Offers one fixed catalog asset as a single next action built by the factory; the asset is given
 * directly or looked up by id in the spat's catalog.
 */
package com.pellemex.sprout.selling.nba.mod;

import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.selling.nba.IAdvisorTrace;
import com.pellemex.sprout.selling.nba.IContinuation;
import com.pellemex.sprout.selling.nba.INextAction;
import com.pellemex.sprout.selling.spat.ISellingSpat;

public class ExplicitAssetNextAction extends AdvisorModuleBase {
	private String assetId;
	private IAsset asset;
	
	@Override
	protected INextAction getSingleNextAction(
		ISellingSpat spat, Object relevancy, IContinuation continuation,
		IAdvisorTrace trace) {
		
		// The lookup runs once and is then cached; if the id is not found the asset stays null, no
		// action is returned, and the next call looks again.
		synchronized( this ) {
			if( asset == null )
				asset = spat.getCatalog().findAssetById(assetId);
		}
		
		if( asset != null )
			return nextActionFactory.createNextAction(spat, asset, relevancy, null, trace);
		else
			return null;
	}

	public void setAssetId(String assetId) {
		this.assetId = assetId;
	}

	public void setAsset(IAsset asset) {
		this.asset = asset;
	}
}
