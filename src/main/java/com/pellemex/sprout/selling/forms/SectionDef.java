/*
 * Named, labelled section that holds a list of field definitions and writes them as a SectionDef
 * element with name and label attributes.
 */
package com.pellemex.sprout.selling.forms;

import com.pellemex.sprout.core.general.NameLabelBase;

import java.util.List;

import org.w3c.dom.Element;

public class SectionDef extends NameLabelBase implements ISectionDef {
   private List<IFieldDef> fieldDefs;

   public List<IFieldDef> getFieldDefs() {
      return fieldDefs;
   }

   public void setFieldDefs(List<IFieldDef> fieldDefs) {
      this.fieldDefs = fieldDefs;
   }

   public Element serialize(Element parent) {
      Element section = parent.getOwnerDocument().createElement("SectionDef");
      parent.appendChild(section);
      
      section.setAttribute("name", getName());
      section.setAttribute("label", getLabel());
      
      // Each field appends its own element under this section in list order, so setFieldDefs must
      // be called before serialize.
      for (IFieldDef fieldDef : fieldDefs) {
         fieldDef.serialize(section);
      }
      
      return section;
   }
}
