/*
 * Named, labelled group of field definitions within a form that can serialize itself into an XML
 * DOM.
 */
package com.pellemex.sprout.selling.forms;

import com.pellemex.sprout.core.general.ILabel;
import com.pellemex.sprout.core.general.IName;
import com.pellemex.sprout.core.xml.IXmlDomSerializable;

import java.util.List;

public interface ISectionDef extends IName, ILabel, IXmlDomSerializable {
   public List<IFieldDef> getFieldDefs();
}
