/*
 * Receives a whole catalog to output.
 */
package com.pellemex.sprout.core.catalog;

public interface ICatalogEmitter {
	void emit(ICatalog catalog);
}
