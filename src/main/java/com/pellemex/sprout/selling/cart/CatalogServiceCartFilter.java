/*
 * Produces a filtered copy of a base cart on each call: a new cart gets the base cart's attributes
 * and an empty root folder, an AddToServiceCartOperator fills it from the base cart using the
 * filter catalog, and a second operator prunes empty folders.
 */
package com.pellemex.sprout.selling.cart;

import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.cart.op.AddToServiceCartOperator;
import com.pellemex.sprout.selling.cart.op.RemoveEmptyFoldersServiceCartOperator;

import java.util.LinkedList;
import java.util.List;

public class CatalogServiceCartFilter implements IHasServiceCart2 {
    private IServiceCart baseServiceCart;
    private ICatalog filterCatalog;

    @Override
    public IServiceCart getServiceCart(ISpat spat) {
        ServiceCart serviceCart = new ServiceCart();
        // putAll copies the entries, not the values, so attribute values are shared with the base
        // cart.
        serviceCart.getAttributesMap().putAll(baseServiceCart.getAttributesMap());
        serviceCart.setRootCartFolder(new CartFolder());

        AddToServiceCartOperator addOperator = new AddToServiceCartOperator();
        List<Object> args = new LinkedList<Object>();
        // The base cart reaches the add operator as the single element of its argument list.
        args.add(baseServiceCart);
        addOperator.setFilterCatalog(filterCatalog);
        addOperator.execute(spat, serviceCart, args);

        // Pruning runs after the add step so it sees the finished content; it takes no arguments,
        // hence the empty list.
        RemoveEmptyFoldersServiceCartOperator removeOperator = new RemoveEmptyFoldersServiceCartOperator();
        removeOperator.execute(spat, serviceCart, new LinkedList<Object>());

        return serviceCart;
    }

    public void setBaseServiceCart(IServiceCart baseServiceCart) {
        this.baseServiceCart = baseServiceCart;
    }

    public void setFilterCatalog(ICatalog filterCatalog) {
        this.filterCatalog = filterCatalog;
    }
}
