/*
 * Concrete text field definition that uses FieldDefBase's XML serialization unchanged.
 */
package com.pellemex.sprout.selling.forms;

public class TextFieldDef extends FieldDefBase implements ITextFieldDef {
}
