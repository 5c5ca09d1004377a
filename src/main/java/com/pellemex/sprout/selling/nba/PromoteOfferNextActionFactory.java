/*
 * Turns an arbitrary action source into a concrete next action by testing its type in a fixed
 * order: form definitions, service carts, ranking schemas, catalog offers, then any attribute
 * holder; other types raise a RuntimeException. Every branch sets the value, a label taken from
 * the source's name or label, the continuation and the trace. Service carts are checked against
 * the spat's catalog and can yield null instead of an action, which callers must handle.
 */
package com.pellemex.sprout.selling.nba;

import com.pellemex.sprout.catalog.offer.ICatalogOffer;
import com.pellemex.sprout.catalog.offer.IHasCatalogOffer;
import com.pellemex.sprout.catalog.ranking.IHasRankingSchema;
import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.core.general.ILabel;
import com.pellemex.sprout.core.general.IName;
import com.pellemex.sprout.selling.cart.CatalogServiceCartFilter;
import com.pellemex.sprout.selling.cart.ICartFolder;
import com.pellemex.sprout.selling.cart.ICartItem;
import com.pellemex.sprout.selling.cart.IHasServiceCart;
import com.pellemex.sprout.selling.cart.IHasServiceCart2;
import com.pellemex.sprout.selling.cart.IServiceCart;
import com.pellemex.sprout.selling.forms.IFormDef;
import com.pellemex.sprout.selling.forms.IHasFormDef;
import com.pellemex.sprout.selling.spat.ISellingSpat;

import java.util.LinkedList;
import java.util.List;

public class PromoteOfferNextActionFactory implements INextActionFactory
{
	/**
	 * When true, a cart is narrowed to the spat's catalog and dropped if nothing remains; when
	 * false, a cart is dropped unless every offer is already in the catalog.
	 */
	boolean filterCarts = false;

	public INextAction createNextAction(ISellingSpat spat, Object action, Object value, IContinuation continuation, IAdvisorTrace trace)
	{
		// Tested first, so a source that is also a cart, schema or offer is treated as a form.
		if(action instanceof IHasFormDef || action instanceof IFormDef)
		{
			IntroduceFormNextAction nextAction = new IntroduceFormNextAction();
			IFormDef formDef = null;
			// IHasFormDef takes precedence over IFormDef when a source implements both.
			if(action instanceof IHasFormDef)
			{
				formDef = ((IHasFormDef)action).getFormDef();
			}
			else if(action instanceof IFormDef)
			{
				formDef = (IFormDef)action;
			}
			nextAction.setFormDef(formDef);
			nextAction.setValue(value);
			nextAction.setLabel(getActionName(action));
			nextAction.setContinuation(continuation);
			nextAction.setAdvisorTrace(trace);

			return nextAction;
		}
		else if(action instanceof IHasServiceCart || action instanceof IHasServiceCart2 || action instanceof IServiceCart)
		{
			PromoteServiceCartNextAction nextAction = new PromoteServiceCartNextAction();
			IServiceCart serviceCart = null;
			// The spat-aware IHasServiceCart2 is tried first, then IHasServiceCart, then a cart
			// passed in directly.
			if(action instanceof IHasServiceCart2)
			{
				serviceCart = ((IHasServiceCart2)action).getServiceCart(spat);
			}
			else if(action instanceof IHasServiceCart)
			{
				serviceCart = ((IHasServiceCart)action).getServiceCart();
			}
			else if(action instanceof IServiceCart)
			{
				serviceCart = ((IServiceCart)action);
			}
			
			if(filterCarts)
			{
				CatalogServiceCartFilter filter = new CatalogServiceCartFilter();
				filter.setBaseServiceCart(serviceCart);
				filter.setFilterCatalog(spat.getCatalog());
				// The filter works from the base cart and the spat's catalog set just above and
				// returns a new cart for this spat.
				IServiceCart filteredServiceCart = filter.getServiceCart(spat);
				// Strip Empty Offers
				if(serviceCartIsEmpty(filteredServiceCart))
				{
					// Null drops this action; NextActionMatrix skips a null result rather than
					// adding it.
					return null;
				}
				else
				{
					serviceCart = filteredServiceCart;
				}
			}
			else
			{
				// Check if all offers are in existing Catalog
				if(!serviceCartIsAllInCatalog(serviceCart, spat.getCatalog()))
				{
					// One offer missing from the catalog is enough to drop the whole cart.
					return null;
				}
			}

			nextAction.setServiceCart(serviceCart);
			nextAction.setValue(value);
			nextAction.setLabel(getActionName(action));
			nextAction.setContinuation(continuation);
			nextAction.setAdvisorTrace(trace);
			
			return nextAction;
		}
		else if(action instanceof IHasRankingSchema)
		{
			PromoteRankingSchemaNextAction nextAction = new PromoteRankingSchemaNextAction();
			nextAction.setRankingSchema(((IHasRankingSchema)action).getRankingSchema());
			nextAction.setValue(value);
			nextAction.setLabel(getActionName(action));
			nextAction.setContinuation(continuation);
			nextAction.setAdvisorTrace(trace);
			
			return nextAction;
		}
		else if(action instanceof IHasCatalogOffer || action instanceof ICatalogOffer)
		{
			PromoteOfferNextAction nextAction = new PromoteOfferNextAction();
			// A source that is itself a catalog offer is used directly; otherwise the offer it
			// holds is fetched.
			nextAction.setOffer(action instanceof ICatalogOffer ? (ICatalogOffer)action : ((IHasCatalogOffer)action).getOffer());
			nextAction.setLabel(getActionName(action));
			nextAction.setValue(value);
			nextAction.setContinuation(continuation);
			nextAction.setAdvisorTrace(trace);
			
			return nextAction;
		}
		else if(action instanceof IAttributes)
		{
			GenericNextAction nextAction = new GenericNextAction();
			// Entries are copied into the action's own map, so later changes to the source map do
			// not reach the action.
			nextAction.getAttributesMap().putAll(((IAttributes)action).getAttributesMap());
			nextAction.setLabel(getActionName(action));
			nextAction.setValue(value);
			nextAction.setContinuation(continuation);
			nextAction.setAdvisorTrace(trace);
			
			return nextAction;
		}
		else
		{
			// A null action fails earlier, on getClass, with a NullPointerException.
			throw new RuntimeException("unknown action: " + action.getClass().getSimpleName());
		}
	}

	private boolean serviceCartIsAllInCatalog(IServiceCart serviceCart, ICatalog catalog)
	{
		List<ICatalogOffer> offers = new LinkedList<ICatalogOffer>();
		// Offers are gathered from the whole folder tree before any is checked.
		collectOffers(serviceCart.getRootCartFolder(), offers);
		
		for(ICatalogOffer offer : offers)
		{
			// A cart with no items has no offers and so passes this check.
			if(!catalog.contains(offer))
			{
				return false;
			}
		}
		
		return true;
	}

	private void collectOffers(ICartFolder cartFolder, List<ICatalogOffer> offers)
	{
		// Subfolders are visited before the folder's own items, so deeper items land in the list
		// first.
		for(ICartFolder folder : cartFolder.getCartFolders())
		{
			collectOffers(folder, offers);
		}
		for(ICartItem item : cartFolder.getCartItems())
		{
			offers.add(item.getCatalogOffer());
		}
	}

	private boolean serviceCartIsEmpty(IServiceCart serviceCart)
	{
		// Only the root folder's own isEmpty result is consulted.
		return serviceCart.getRootCartFolder().isEmpty();
	}

	private String getActionName(Object action)
	{
		// IName wins over ILabel; anything else is labelled with its simple class name.
		if(action instanceof IName)
		{
			return ((IName)action).getName();
		}
		else if(action instanceof ILabel)
		{
			return ((ILabel)action).getLabel();
		}
		else
		{
			return action.getClass().getSimpleName();
		}
	}
}
