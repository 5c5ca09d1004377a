/*
 * Adapts the generic object match to spats; anything else, null included, fails.
 */
package com.pellemex.sprout.core.spat;

public abstract class SpatCriteriaBase
      implements ISpatCriteria {
   public boolean matches(Object obj) {
      if (obj instanceof ISpat) {
         return matches((ISpat) obj);
      }
      return false;
   }
}
