/*
 * Holds a single service cart and returns it from both getters; the spat argument is ignored, so
 * every spat gets the same cart.
 */
package com.pellemex.sprout.selling.cart;

import com.pellemex.sprout.core.spat.ISpat;

public class ServiceCartProvider implements IHasServiceCart, IHasServiceCart2 {
	IServiceCart serviceCart;

	@Override
	public IServiceCart getServiceCart() {
		return serviceCart;
	}
	
	@Override
	public IServiceCart getServiceCart(ISpat spat) {
		return serviceCart;
	}

	public void setServiceCart(IServiceCart serviceCart) {
		this.serviceCart = serviceCart;
	}
}
