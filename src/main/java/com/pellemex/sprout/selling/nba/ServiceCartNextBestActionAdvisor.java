/*
 * Proposes service carts from the offer catalog as next best actions. The cart id parameter of the
 * result constraints picks one catalog asset or every asset that carries a service cart. Each cart
 * becomes a promotion action with the fixed value 1.0, kept while the result limit and value
 * threshold allow.
 */
package com.pellemex.sprout.selling.nba;

import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.selling.cart.IHasServiceCart;
import com.pellemex.sprout.selling.spat.ISellingSpat;
import com.pellemex.sprout.subscriber.profile.IValueThreshold;

import java.util.LinkedList;
import java.util.List;

public class ServiceCartNextBestActionAdvisor extends NextBestActionAdvisorBase {
	public static final String P_CART_ID = "cart-id";
	
	private IResultConstrains defaultConstrains;

	@Override
	public List<INextAction> getNextBestActions(
		ISellingSpat spat, ICatalog offerCatalog,
		IResultConstrains constrains, int maxResultSize, IValueThreshold valueThreshold,
		IContinuation continuation, IAdvisorTrace trace) {

		// Falls back to the constraints stored by setDefaultConstrains; with neither set, the next
		// line fails on null.
		if( constrains == null )
			constrains = defaultConstrains;
		
		String p_cartId = constrains.getParameter(P_CART_ID, "");
		
		List<INextAction> nextActions = new LinkedList<INextAction>();
		
		List<IAsset> assets = new LinkedList<IAsset>();
		
		// A missing or empty cart id means no single cart was asked for, so every cart-holding
		// asset is taken in catalog order.
		if( p_cartId == null || p_cartId.length() == 0 ) {
			for (IAsset asset : offerCatalog.getAssets() ) {
				if( asset instanceof IHasServiceCart )
					assets.add(asset);
			}
		}
		else {
			IAsset asset = offerCatalog.findAssetById(p_cartId);
			if( asset != null && asset instanceof IHasServiceCart )
				assets.add(asset);
		}
		
		for (IAsset asset : assets) {
			PromoteServiceCartNextAction nextAction = new PromoteServiceCartNextAction();
			nextAction.setServiceCart( ((IHasServiceCart)asset).getServiceCart() );
			nextAction.setValue(1.0);
			
			// Example: with maxResultSize 2 and three cart assets that pass the threshold, only
			// the first two are returned.
			if( nextActions.size() < maxResultSize &&
				valueThreshold.isAboveThreshold(nextAction.getValue()) ) {
				nextActions.add( nextAction );
			}
		}
		
		return nextActions;
	}

	@Override
	public void setDefaultConstrains(IResultConstrains defaultConstrains) {
		super.setDefaultConstrains(defaultConstrains);
		this.defaultConstrains = defaultConstrains;
	}
}
