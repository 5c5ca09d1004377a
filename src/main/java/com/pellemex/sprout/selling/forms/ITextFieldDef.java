/*
 * Type for plain text field definitions; it adds nothing to IFieldDef.
 */
package com.pellemex.sprout.selling.forms;

public interface ITextFieldDef extends IFieldDef {

}
