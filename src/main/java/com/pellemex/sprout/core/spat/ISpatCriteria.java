/*
 * Declares a criteria type that tests spats, on top of ICriteria.
 */
package com.pellemex.sprout.core.spat;

import com.pellemex.sprout.core.criteria.ICriteria;

public interface ISpatCriteria extends ICriteria {
   boolean matches(ISpat spat);
}
