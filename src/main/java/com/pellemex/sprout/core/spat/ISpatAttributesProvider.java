/*
 * Declares a lookup of the attributes that belong to a given spat.
 */
package com.pellemex.sprout.core.spat;

import com.pellemex.sprout.core.general.IAttributes;

public interface ISpatAttributesProvider {
   IAttributes getAttributes(ISpat spat);
}
