/*
 * Finds the service cart of a spat. A spat implementing IHasServiceCart, such as SellingSpat,
 * returns its cart, and any other spat gives null.
 */
package com.pellemex.sprout.selling.spat;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.cart.IHasServiceCart;
import com.pellemex.sprout.selling.cart.IHasServiceCart2;
import com.pellemex.sprout.selling.cart.IServiceCart;

/**
 * Gets the service cart of a spat.
 *
 */
public class SpatServiceCartLocator implements IHasServiceCart2 {

	@Override
	public IServiceCart getServiceCart(ISpat spat) {
		if (spat instanceof IHasServiceCart) {
			return ((IHasServiceCart) spat).getServiceCart();
		}
		return null;
	}
}
