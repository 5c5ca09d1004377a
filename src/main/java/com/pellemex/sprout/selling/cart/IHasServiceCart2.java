/*
 * Source that builds or returns a service cart for a given ISpat context.
 */
package com.pellemex.sprout.selling.cart;

import com.pellemex.sprout.core.spat.ISpat;

public interface IHasServiceCart2 {
    public IServiceCart getServiceCart(ISpat spat);
}
