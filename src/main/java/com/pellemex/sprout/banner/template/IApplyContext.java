/*
 * Resolves a placeholder name to its text value for template rendering.
 */
package com.pellemex.sprout.banner.template;

import java.io.IOException;

public interface IApplyContext {
	String resolve(String name) throws IOException;
}
