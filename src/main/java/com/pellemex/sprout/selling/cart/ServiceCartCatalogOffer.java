/*
 * Catalog offer bound to a service cart: its commercial terms are read from that cart, so
 * setServiceCart must be called before any terms are requested, or getCommercialTerms throws a
 * NullPointerException.
 */
package com.pellemex.sprout.selling.cart;

import com.pellemex.sprout.catalog.offer.CatalogOffer;
import com.pellemex.sprout.catalog.offer.ICatalogOffer;
import com.pellemex.sprout.catalog.terms.ICommercialTerms;
import com.pellemex.sprout.catalog.terms.ICommercialTermsHandler;

import java.util.Map;

public class ServiceCartCatalogOffer extends CatalogOffer implements ICatalogOffer, IHasServiceCart {
	private IServiceCart serviceCart;
	
	public ServiceCartCatalogOffer(Map<String, Object> props) {
		super(props);
	}

	@Override
	public IServiceCart getServiceCart() {
		return serviceCart;
	}

	public void setServiceCart(IServiceCart serviceCart) {
		this.serviceCart = serviceCart;
	}

	@Override
	public void forEachCommercialTerms(ICommercialTermsHandler handler) {
		// The handler is called exactly once, with the cart's terms as the offer's only set of
		// terms.
		handler.handleCommercialTerms(getCommercialTerms());
	}
	
	@Override
	public ICommercialTerms getCommercialTerms() {
		return serviceCart.getCommercialTerms();
	}
}
