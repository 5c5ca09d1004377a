package com.pellemex.sprout.selling.forms;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A field definition that stands for another one under its own name, label
 * and attributes (a copy of the wrapped ones, so the wrapped definition is
 * left as it is).
 */
public class FieldDefWrapper extends FieldDefBase {
   private IFieldDef wrapped;

   public FieldDefWrapper(IFieldDef wrapped) {
      this.wrapped = wrapped;
      Map<String, Object> attributesMap = new LinkedHashMap<String, Object>();
      if (wrapped != null && wrapped.getAttributesMap() != null) {
         attributesMap.putAll(wrapped.getAttributesMap());
      }
      setAttributesMap(attributesMap);
   }

   @Override
   public String getName() {
      if (super.getName() != null || wrapped == null) {
         return super.getName();
      }
      return wrapped.getName();
   }

   @Override
   public String getLabel() {
      if (super.getLabel() != null || wrapped == null) {
         return super.getLabel();
      }
      return wrapped.getLabel();
   }
}
