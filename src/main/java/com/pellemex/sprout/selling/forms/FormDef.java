/*
 * Holds a form's sections, its default data source and an attribute map. serialize writes them to
 * XML as a FormDef element with one child per section, in list order, followed by an Attributes
 * block built by the serializer helper.
 */
package com.pellemex.sprout.selling.forms;

import com.pellemex.sprout.core.xml.XmlDomSerializableHelper;
import com.pellemex.sprout.selling.datasource.IDataSource;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class FormDef implements IFormDef {
   private List<ISectionDef> sectionDefs;
   private IDataSource defaultDataSource;
   private Map<String, Object> attributesMap;
   
   public FormDef() {
      // The map starts empty and keeps insertion order, so attributes are written in the order
      // they were added unless the setter replaces the map.
      attributesMap = new LinkedHashMap<String, Object>();
   }
   
   public List<ISectionDef> getSectionDefs() {
      return sectionDefs;
   }
   
   public void setSectionDefs(List<ISectionDef> sectionDefs) {
      this.sectionDefs = sectionDefs;
   }
   
   public IDataSource getDefaultDataSource() {
      return defaultDataSource;
   }
   
   public void setDefaultDataSource(IDataSource defaultDataSource) {
      this.defaultDataSource = defaultDataSource;
   }
   
   public Element serialize(Element parent) {
      Element form = parent.getOwnerDocument().createElement("FormDef");
      parent.appendChild(form);
      
      // Each section appends its own SectionDef element under form, so the section list must be
      // set before serializing.
      for (ISectionDef sectionDef : getSectionDefs()) {
         sectionDef.serialize(form);
      }
      
      XmlDomSerializableHelper.serializeMap(form, "Attributes", getAttributesMap());
      
      return form;
   }
   
   public Map<String, Object> getAttributesMap() {
      return attributesMap;
   }
   
   public void setAttributesMap(Map<String, Object> attributesMap) {
      this.attributesMap = attributesMap;
   }
}
