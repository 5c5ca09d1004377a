/*
 * Creates an empty service cart with a plain root folder, the folder every cart operator starts
 * its walk from.
 */
package com.pellemex.sprout.selling.cart;

public class ServiceCartFactory implements IServiceCartFactory {

	@Override
	public IServiceCart createServiceCart() {
        ServiceCart serviceCart = new ServiceCart();
        CartFolder rootFolder = new CartFolder();
        serviceCart.setRootCartFolder(rootFolder);
		return serviceCart;
	}

}
