/*
 * Catalog asset representing an address that can return its service location.
 */
package com.pellemex.sprout.selling.location;

import com.pellemex.sprout.core.catalog.IAsset;

public interface IAddressLocation extends IAsset {
   IServiceLocation getServiceLocation();
}
