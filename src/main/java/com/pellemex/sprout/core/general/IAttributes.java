/*
 * Exposes an object's attribute map, which setters read and write.
 */
package com.pellemex.sprout.core.general;

import java.util.Map;

public interface IAttributes {
    public Map<String, Object> getAttributesMap();
}
