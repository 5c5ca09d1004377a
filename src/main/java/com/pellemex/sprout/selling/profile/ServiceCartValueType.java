/*
 * A value type for service carts: folding accepts only IServiceCart instances and rejects anything
 * else with a RuntimeException naming its class, while formatting uses the cart's toString.
 */
package com.pellemex.sprout.selling.profile;

import com.pellemex.sprout.selling.cart.IServiceCart;
import com.pellemex.sprout.subscriber.profile.ValueTypeBase;

public class ServiceCartValueType extends ValueTypeBase {

   @Override
   protected Object foldIntoTypeNonNull(Object value) {
      if (value instanceof IServiceCart)
         return value;
      throw new RuntimeException("can not fold into IServiceCart: " + value.getClass().getSimpleName());
   }

   @Override
   protected String formatNonNull(Object value) {
      return value.toString();
   }

   public Class<?> getValueClass() {
      return IServiceCart.class;
   }

}
