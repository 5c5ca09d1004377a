/*
 * Catalog category type that serves as an address's service location.
 */
package com.pellemex.sprout.selling.location;

import com.pellemex.sprout.core.catalog.ICategory;

public interface IServiceLocation extends ICategory {

}
