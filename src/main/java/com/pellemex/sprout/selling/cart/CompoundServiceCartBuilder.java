/*
 * Builds a new cart on each call from a configured attribute map and an ordered list of operators.
 */
package com.pellemex.sprout.selling.cart;

import com.pellemex.sprout.core.spat.ISpat;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CompoundServiceCartBuilder implements IHasServiceCart2 {
    List<IServiceCartOperator> operators;
    Map<String, Object> attributesMap = new LinkedHashMap<String, Object>();

    @Override
    public IServiceCart getServiceCart(ISpat spat) {
        ServiceCart serviceCart = new ServiceCart();
        // Entries are copied, so operators changing the cart's attributes leave the configured map
        // unchanged.
        serviceCart.getAttributesMap().putAll(attributesMap);
        serviceCart.setRootCartFolder(new CartFolder());

        List<Object> ignoredArgs = new LinkedList<Object>();
        // Operators run in list order on the same cart, each seeing what earlier ones did; all
        // share one empty argument list, and operators must be set before the first call.
        for (IServiceCartOperator operator : operators) {
            operator.execute(spat, serviceCart, ignoredArgs);
        }

        return serviceCart;
    }

    public void setOperators(List<IServiceCartOperator> operators) {
        this.operators = operators;
    }

    public void setAttributesMap(Map<String, Object> attributesMap) {
        this.attributesMap = attributesMap;
    }
}
