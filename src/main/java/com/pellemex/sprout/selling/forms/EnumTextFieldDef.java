package com.pellemex.sprout.selling.forms;

import java.util.List;

/**
 * Represents a text field that restricts the acceptable values to a
 * finite set of Name-Label pairs.
 */
public class EnumTextFieldDef extends TextFieldDef implements IEnumTextFieldDef {
   /**
    * Kept in the order given. Null until set, and serialize does not write these values.
    */
   private List<IEnumValue> enumValues;

   public List<IEnumValue> getEnumValues() {
      return enumValues;
   }

   public void setEnumValues(List<IEnumValue> enumValues) {
      this.enumValues = enumValues;
   }
}
