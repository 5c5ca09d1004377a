/*
 * Source of a service cart that takes no context to supply it.
 */
package com.pellemex.sprout.selling.cart;

public interface IHasServiceCart {
    public IServiceCart getServiceCart();
}
