/*
 * Catalog asset for an address, built from a property map, whose catalog category is returned as
 * its service location.
 */
package com.pellemex.sprout.selling.location;

import com.pellemex.sprout.core.catalog.Asset;

import java.util.Map;

public class AddressLocation extends Asset implements IAddressLocation {
   public AddressLocation(Map<String, Object> properties) {
      super(properties);
   }
   
   public IServiceLocation getServiceLocation() {
      return (IServiceLocation) getCategory();
   }
}
