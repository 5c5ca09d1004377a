/*
 * Gives catalog service code the access database it uses for role and credential lookups.
 */
package com.pellemex.sprout.catalog.service;

import com.pellemex.sprout.catalog.access.IAccessDatabase;

public interface ICatalogServiceEnvironment {

	IAccessDatabase getAccessDatabase();
	
}
