/*
 * Catalog category, built from a property map, that addresses return as their service location.
 */
package com.pellemex.sprout.selling.location;

import com.pellemex.sprout.core.catalog.Category;

import java.util.Map;

public class ServiceLocation extends Category implements IServiceLocation {
   public ServiceLocation(Map<String, Object> properties) {
      super(properties);
   }
}
