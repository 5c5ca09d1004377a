/*
 * A profile item whose value is the service cart that the configured locator finds for the spat;
 * subclasses read the same protected locator. The locator must be set before getValue is called.
 */
package com.pellemex.sprout.selling.profile;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.cart.IHasServiceCart2;
import com.pellemex.sprout.subscriber.profile.ProfileItemBase;

public class ServiceCartProfileItem extends ProfileItemBase {
   protected IHasServiceCart2 serviceCartLocator;

   public Object getValue(ISpat spat) {
      return serviceCartLocator.getServiceCart(spat);
   }

   public void setServiceCartLocator(IHasServiceCart2 serviceCartLocator) {
      this.serviceCartLocator = serviceCartLocator;
   }
   
}
