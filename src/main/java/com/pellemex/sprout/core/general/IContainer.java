package com.pellemex.sprout.core.general;

/**
 * Has no methods, so implementing it adds no obligations.
 */
public interface IContainer {
	// Marker Interface
}
