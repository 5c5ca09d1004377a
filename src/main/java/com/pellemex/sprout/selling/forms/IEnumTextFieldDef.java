/*
 * Text field definition whose allowed values come from a list of enum values.
 */
package com.pellemex.sprout.selling.forms;

import java.util.List;

public interface IEnumTextFieldDef extends ITextFieldDef {
   List<IEnumValue> getEnumValues();
}
