/*
 * Holds selling process state on top of Spat: a catalog, a subscriber profile and a service cart.
 * An instance is built empty, copied from another spat, or derived from a subscriber. copy moves
 * the three selling fields only when the source is an ISellingSpat. setObject stores an incoming
 * object in the field that matches its type. Attributes and commercial terms come from the service
 * cart, so both are absent while no cart is set.
 */
package com.pellemex.sprout.selling.spat;

import com.pellemex.sprout.catalog.offer.IHasCatalogOffer;
import com.pellemex.sprout.catalog.terms.ICommercialTermsContainer;
import com.pellemex.sprout.catalog.terms.ICommercialTermsHandler;
import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.core.population.ISubscriber;
import com.pellemex.sprout.core.spat.IHasSpat;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.spat.Spat;
import com.pellemex.sprout.selling.cart.IHasServiceCart;
import com.pellemex.sprout.selling.cart.IServiceCart;
import com.pellemex.sprout.subscriber.profile.ISubscriberProfile;

import java.util.Map;

/**
 * State of a process.<br>
 * 
 *
 */
public class SellingSpat extends Spat implements ISellingSpat {

	private ICatalog catalog;

	private ISubscriberProfile subscriberProfile;

	private IServiceCart serviceCart;

	public SellingSpat() {
	}

	/**
	 * 
	 * @param fromSpat
	 */
	public SellingSpat(ISpat fromSpat) {
		copy(fromSpat);
	}
	
	public SellingSpat(ISubscriber fromSubscriber) {
		// The subscriber's selling spat is copied first, then its plain spat. When that second
		// spat is also an ISellingSpat, its selling fields overwrite the first copy's. The
		// subscriber is set last, so neither copy can replace it.
		if (fromSubscriber instanceof IHasSellingSpat) {
			copy(((IHasSellingSpat)fromSubscriber).getSellingSpat());
		}
		if (fromSubscriber instanceof IHasSpat) {
			copy(((IHasSpat)fromSubscriber).getSpat());
		}
		setSubscriber(fromSubscriber);
	}

	@Override
	public ISpat createClone() {
		SellingSpat spat = new SellingSpat();
		spat.copy(this);
		return spat;
	}

	@Override
	public void copy(ISpat spat) {
		super.copy(spat);
		// Only an ISellingSpat source supplies catalog, profile and cart. For any other spat these
		// fields keep their earlier values and are not cleared.
		if (spat instanceof ISellingSpat) {
			ISellingSpat sellingSpat = (ISellingSpat) spat;
			catalog = sellingSpat.getCatalog();
			subscriberProfile = sellingSpat.getSubcriberProfile();
			serviceCart = sellingSpat.getServiceCart();
		}
	}

	@Override
	public void setObject(Object object) {
		if (object != null) {
			// Types are tested in order. A cart is stored directly before the cart-holder case is
			// tried, and an offer holder sets the product rather than a field. Anything else goes
			// to Spat.setObject, and null is ignored.
			if (object instanceof ICatalog) {
				setCatalog((ICatalog) object);
			} else	if (object instanceof ISubscriberProfile) {
				setSubscriberProfile((ISubscriberProfile) object);
			} else if (object instanceof IServiceCart) {
				setServiceCart((IServiceCart) object);
			} else	if (object instanceof IHasServiceCart) {
				setServiceCart(((IHasServiceCart) object).getServiceCart());
			} else if (object instanceof IHasCatalogOffer) {
				setProduct(((IHasCatalogOffer) object).getOffer());
			} else {
				super.setObject(object);
			}
		}
	}

	/**
	 * 
	 * @return catalog
	 */
	public ICatalog getCatalog() {
		return catalog;
	}

	/**
	 * 
	 * @param catalog
	 *            catalog to set
	 */
	public void setCatalog(ICatalog catalog) {
		this.catalog = catalog;
	}

	public ISubscriberProfile getSubscriberProfile() {
		return subscriberProfile;
	}

	public void setSubscriberProfile(ISubscriberProfile subscriberProfile) {
		this.subscriberProfile = subscriberProfile;
	}

	public IServiceCart getServiceCart() {
		return serviceCart;
	}

	/**
	 * 
	 * @param serviceCart
	 */
	public void setServiceCart(IServiceCart serviceCart) {
		this.serviceCart = serviceCart;
	}

	@Override
	public Map<String, Object> getAttributesMap() {
		// With no cart set this returns null rather than an empty map.
		if (serviceCart != null) {
			return serviceCart.getAttributesMap();
		}
		return null;
	}

	@Override
	public void forEachCommercialTerms(ICommercialTermsHandler handler) {
		if (serviceCart != null) {
			serviceCart.forEachCommercialTerms(handler);
		}
	}

	@Override
	public ISubscriberProfile getSubcriberProfile() {
		return subscriberProfile;
	}

	/**
	 * A subscriber that carries its own selling spat gets that same instance back, not a copy.
	 * Changes to the result therefore change the subscriber's spat.
	 */
	public static ISellingSpat createSpat(ISubscriber subscriber) {
		if (subscriber instanceof IHasSellingSpat) {
			return ((IHasSellingSpat)subscriber).getSellingSpat();
			
		} 
		return new SellingSpat(subscriber);
	}

	@Override
	public ICommercialTermsContainer getCommercialTermsContainer() {
		// Returns itself as terms container only when a cart exists, because
		// forEachCommercialTerms visits nothing without one.
		if (serviceCart != null) {
			return this;
		}
		return null;
	}
}
