/*
 * Form definition contract that gives ordered sections, a default data source and a replaceable
 * attribute map, all serializable to an XML DOM. Of these, only the attribute map can be set
 * through this interface.
 */
package com.pellemex.sprout.selling.forms;

import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.core.xml.IXmlDomSerializable;
import com.pellemex.sprout.selling.datasource.IDataSource;

import java.util.List;
import java.util.Map;

public interface IFormDef extends IAttributes, IXmlDomSerializable {
   public List<ISectionDef> getSectionDefs();
   public IDataSource getDefaultDataSource();
   public void setAttributesMap(Map<String, Object> attributesMap);
}
