/*
 * Next action promoting a catalog offer, exposing the offer's attribute map as its own.
 */
package com.pellemex.sprout.selling.nba;

import com.pellemex.sprout.catalog.offer.ICatalogOffer;
import com.pellemex.sprout.catalog.offer.IHasCatalogOffer;
import com.pellemex.sprout.core.general.IAttributes;

import java.util.Map;

public class PromoteOfferNextAction extends NextActionBase implements IHasCatalogOffer, IAttributes
{
	ICatalogOffer offer;

	public ICatalogOffer getOffer()
	{
		return offer;
	}

	public void setOffer(ICatalogOffer offer)
	{
		this.offer = offer;
	}

	@Override
	public String toString()
	{
		// Both toString and getAttributesMap dereference the offer, so it must be set first.
		return super.toString() + " - Promote: " + offer.getId();
	}

	public Map<String, Object> getAttributesMap()
	{
		return offer.getAttributesMap();
	}
}
