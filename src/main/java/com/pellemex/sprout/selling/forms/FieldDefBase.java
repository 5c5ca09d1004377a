/*
 * Base for form field definitions that writes a field into an XML DOM as a FieldDef element with
 * name and label attributes. When the attribute map has entries, it also adds an Attributes child.
 * serialize creates one element per attribute key. appendUnnamedValue then fills each element
 * according to the value's type: list, map, self-serializing object or plain text.
 */
package com.pellemex.sprout.selling.forms;

import com.pellemex.sprout.core.general.NameLabelBase;
import com.pellemex.sprout.core.xml.IXmlDomSerializable;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public abstract class FieldDefBase extends NameLabelBase implements IFieldDef {
   private Map<String, Object> attributesMap;
   
   public Element serialize(Element parent) {     
      Element field = parent.getOwnerDocument().createElement("FieldDef");
      parent.appendChild(field);
      
      field.setAttribute("name", getName());
      field.setAttribute("label", getLabel());
      
      // When the map is null or empty, no Attributes element is written, so readers must treat its
      // absence as having no attributes.
      if (getAttributesMap() != null && getAttributesMap().size() > 0) {
         Element attrs = parent.getOwnerDocument().createElement("Attributes");
         field.appendChild(attrs);
      
         // Each key becomes an element tag name, so keys must be valid XML names; createElement
         // rejects a key such as "max length".
         Object[] keys = getAttributesMap().keySet().toArray();
         for (int n = 0;n < keys.length;n++) {
            Element key = parent.getOwnerDocument().createElement(keys[n].toString());
            attrs.appendChild(key);

            appendUnnamedValue(key, getAttributesMap().get(keys[n]));
         }
      }
      
      return field;
   }

   private void appendUnnamedValue(Element parent, Object value) {
      // Example: the list [a, b] becomes <list><value>a</value><value>b</value></list>. List items
      // are written with toString rather than recursively, so nested lists inside a list become
      // plain text.
      if (value instanceof List) {
         Element list = parent.getOwnerDocument().createElement("list");
         parent.appendChild(list);
         
         Iterator iter = ((List) value).iterator();
         while (iter.hasNext()) {
            Element valueElem = parent.getOwnerDocument().createElement("value");
            list.appendChild(valueElem);
            
            valueElem.appendChild(parent.getOwnerDocument().createTextNode(iter.next().toString()));
         }
      }
      else if (value instanceof Map) {
         Element map = parent.getOwnerDocument().createElement("map");
         parent.appendChild(map);
         
         Iterator iter = ((Map) value).entrySet().iterator();
         while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            
            Element entryElem = parent.getOwnerDocument().createElement("entry");
            map.appendChild(entryElem);
            
            // Each entry becomes <entry key="..."> and its value is written by recursing, so maps
            // may hold lists, maps or serializable objects.
            entryElem.setAttribute("key", entry.getKey().toString());
            appendUnnamedValue(entryElem, entry.getValue());
         }
      }
      else if (value instanceof IXmlDomSerializable) {
         ((IXmlDomSerializable) value).serialize(parent);
      }
      else {
         // Any other value is written as its toString text directly inside the parent element.
         parent.appendChild(parent.getOwnerDocument().createTextNode(value.toString()));
      }
   }
   
   public Map<String, Object> getAttributesMap() {
      return attributesMap;
   }
   
   public void setAttributesMap(Map<String, Object> attributesMap) {
      this.attributesMap = attributesMap;
   }
}
