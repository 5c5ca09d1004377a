/*
 * Describes selling process state: a spat that also carries a catalog, a subscriber profile and a
 * service cart, and offers attributes and commercial terms. SellingSpat copies these three values
 * between instances through the getters declared here.
 */
package com.pellemex.sprout.selling.spat;

import com.pellemex.sprout.catalog.terms.ICommercialTermsContainer;
import com.pellemex.sprout.catalog.terms.IHasCommercialTermsContainer;
import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.core.catalog.IHasCatalog;
import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.cart.IHasServiceCart;
import com.pellemex.sprout.selling.cart.IServiceCart;
import com.pellemex.sprout.subscriber.profile.IHasSubscriberProfile;
import com.pellemex.sprout.subscriber.profile.ISubscriberProfile;

/**
 * Selection process state. <br>
 * 
 *
 */
public interface ISellingSpat extends ISpat, IAttributes, IHasCatalog, IHasSubscriberProfile, IHasServiceCart, ICommercialTermsContainer, IHasCommercialTermsContainer {

	public ICatalog getCatalog();
	
	/**
	 * Spelled getSubcriberProfile; SellingSpat.copy reads the profile of another spat through this
	 * exact name.
	 */
	public ISubscriberProfile getSubcriberProfile();

	/**
	 * Get service Cart
	 * 
	 * @return service cart for this spat
	 */
	public IServiceCart getServiceCart();
}
