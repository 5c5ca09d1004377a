/*
 * Creates new service carts on demand.
 */
package com.pellemex.sprout.selling.cart;

public interface IServiceCartFactory {
    public IServiceCart createServiceCart();
}
