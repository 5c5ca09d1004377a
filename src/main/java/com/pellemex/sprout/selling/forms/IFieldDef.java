/*
 * Field definition contract that combines a name, a label, attributes and serialization of itself
 * into an XML DOM.
 */
package com.pellemex.sprout.selling.forms;

import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.core.general.ILabel;
import com.pellemex.sprout.core.general.IName;
import com.pellemex.sprout.core.xml.IXmlDomSerializable;

public interface IFieldDef extends IName, ILabel, IAttributes, IXmlDomSerializable {

}
