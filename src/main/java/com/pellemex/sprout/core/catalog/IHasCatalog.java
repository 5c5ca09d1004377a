/*
 * Implemented by objects that can supply a catalog.
 */
package com.pellemex.sprout.core.catalog;

public interface IHasCatalog {
	ICatalog getCatalog();
}
