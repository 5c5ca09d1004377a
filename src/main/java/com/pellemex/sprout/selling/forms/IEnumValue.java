/*
 * One allowed choice of an enum text field, with a name, label and value.
 */
package com.pellemex.sprout.selling.forms;

import com.pellemex.sprout.core.general.ILabel;
import com.pellemex.sprout.core.general.IName;

public interface IEnumValue extends IName, ILabel {
   String getValue();
}
