/*
 * Uses the spat's subscriber itself as the attributes, so subscriber attributes answer spat
 * lookups.
 */
package com.pellemex.sprout.core.spat;

import com.pellemex.sprout.core.general.IAttributes;

public class SubscriberSpatAttributeProvider implements ISpatAttributesProvider {
   public IAttributes getAttributes(ISpat spat) {
      return spat.getSubscriber();
   }
}
