/*
 * Turns Java object graphs into DOM elements and builds objects back from a DOM document.
 * serializeMap, serializeList and serializeObject each create an optional wrapper tag and hand
 * every entry, element or public field to serializeValue. serializeValue picks the branch by type:
 * IXmlDomSerializable objects write themselves, maps and collections recurse, classes outside
 * java* packages are walked by reflection, and anything else becomes a text node. getDomXml builds
 * a document with an "xml" root and shared user data, and parseDomXml maps top-level element names
 * back to classes.
 */
package com.pellemex.sprout.core.xml;

import com.pellemex.sprout.core.spat.ISpat;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlDomSerializableHelper {

    // Сериализация Map
    public static void serializeMap(Element parent, String tagName, Map map) {
        if (map != null && map.size() > 0) {
            if (tagName != null) {
                Element elem = parent.getOwnerDocument().createElement(tagName);
                parent.appendChild(elem);
                parent = elem;
            }
            Element elemMap = parent.getOwnerDocument().createElement("map");
            parent.appendChild(elemMap);
            Iterator i = map.keySet().iterator();
            while (i.hasNext()) {
                Object key = i.next();
                // A key with a null value is dropped entirely, so the key itself is not recorded
                // either.
                if (map.get(key) == null) {
                    continue;
                }
                Element elemEntry = parent.getOwnerDocument().createElement("entry");
                elemMap.appendChild(elemEntry);

                // Keys of java* package types, such as String or Integer, become a "key" attribute
                // via toString; other keys go through serializeValue under the name "key".
                if (key.getClass().getPackage().getName().startsWith("java")) {
                    elemEntry.setAttribute("key", key.toString());
                } else {
                    serializeValue(elemEntry, "key", key);
                }

                Object value = map.get(key);
                serializeValue(elemEntry, null, value);
            }
        }
    }

    /**
     * A null or empty collection writes nothing; otherwise each element becomes a "value" child in
     * iteration order, and a null element leaves an empty "value" element because serializeValue
     * ignores null.
     */
    public static void serializeList(Element parent, String tagName, Collection collection) {
        if (collection != null && collection.size() > 0) {
            if (tagName != null) {
                Element elem = parent.getOwnerDocument().createElement(tagName);
                parent.appendChild(elem);
                parent = elem;
            }
            Element elemList = parent.getOwnerDocument().createElement("list");
            parent.appendChild(elemList);
            Iterator i = collection.iterator();
            while (i.hasNext()) {
                Object value = i.next();
                Element elemValue = parent.getOwnerDocument().createElement("value");
                elemList.appendChild(elemValue);
                serializeValue(elemValue, null, value);
            }
        }
    }

    /**
     * When tagName is null the "class" attribute is set on parent itself rather than on a new
     * element.
     */
    public static void serializeObject(Element parent, String tagName, Object obj) {
        if (obj != null) {
            if (tagName != null) {
                Element elem = parent.getOwnerDocument().createElement(tagName);
                parent.appendChild(elem);
                parent = elem;
            }
            parent.setAttribute("class", obj.getClass().getName());
            try {
                // getDeclaredFields covers only fields declared on the runtime class, so inherited
                // public fields are not written; only public non-static ones pass the filter.
                Field fields[] = obj.getClass().getDeclaredFields();
                for (int n = 0; n < fields.length; n++) {
                    Field field = fields[n];
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && Modifier.isPublic(modifiers)) {
                        Object value = field.get(obj);
                        String name = field.getName();
                        serializeValue(parent, name, value);
                    }
                }
                serializeValue(parent, "toString", obj.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Branch order matters: an object that is both IXmlDomSerializable and a Map is written by its
     * own serialize, and name is ignored in that branch. Example: an Integer named "count" with
     * value 5 becomes <count>5</count>; with a null name the text 5 is appended straight to
     * parent.
     */
    private static void serializeValue(Element parent, String name, Object value) {
        if (value != null) {
            if (value instanceof IXmlDomSerializable) {
                ((IXmlDomSerializable) value).serialize(parent);
            } else if (value instanceof Map) {
                serializeMap(parent, name, (Map) value);
            } else if (value instanceof Collection) {
                serializeList(parent, name, (Collection) value);
            } else if (!value.getClass().getPackage().getName().startsWith("java")) {
                serializeObject(parent, name, value);
            } else {
                if (name != null) {
                    Element elem = parent.getOwnerDocument().createElement(name);
                    parent.appendChild(elem);
                    parent = elem;
                }
                parent.appendChild(parent.getOwnerDocument().createTextNode(value.toString()));
            }
        }
    }

    /**
     * User data is attached before serialize runs, so implementations can read the queue and the
     * spat through getOwnerDocument().getUserData. A null def is replaced by a no-op, giving an
     * empty root. Checked exceptions are rethrown wrapped in RuntimeException.
     */
    public static Document getDomXml(ISpat spat, IXmlDomSerializable def) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            Element root = doc.createElement("xml");
            doc.appendChild(root);
            doc.setUserData(IXmlDomSerializable.UD_SERIALIZE_QUEUE, new LinkedList<IXmlDomSerializable>(), null);
            doc.setUserData(IXmlDomSerializable.UD_SPAT, spat, null);
            if (def == null) {
                def = new IXmlDomSerializable() {
                    public Element serialize(Element parent) {
                        return null;
                    }
                };
            }
            def.serialize(root);
            return doc;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each element child of the root names a class; a name without a dot gets defualtPackage as
     * prefix, e.g. "CriteriaItem" in package com.pellemex.sprout.processing.criteria resolves to
     * com.pellemex.sprout.processing.criteria.CriteriaItem. The class must be assignable to clazz
     * and have a no-arg constructor.
     */
    public static IXmlDomDeserializable parseDomXml(Document doc, Class<? extends IXmlDomDeserializable> clazz, Package defualtPackage) {
        try {
            List<IXmlDomDeserializable> result = new LinkedList<IXmlDomDeserializable>();
            NodeList nl = doc.getDocumentElement().getChildNodes();
            for (int n = 0; n < nl.getLength(); n++) {
                Node node;
                if ((node = nl.item(n)).getNodeType() == Node.ELEMENT_NODE) {
                    String name = node.getNodeName();
                    if (!name.contains(".")) {
                        name = defualtPackage.getName() + "." + name;
                    }
                    Class objClazz = Class.forName(name);
                    if (!clazz.isAssignableFrom(objClazz)) {
                        throw new RuntimeException(clazz.getName() + " no assignable from " + objClazz.getName());
                    }
                    IXmlDomDeserializable obj = (IXmlDomDeserializable) objClazz.newInstance();
                    obj.deserialize((Element) node);
                    result.add(obj);
                }
            }
            // Every child element is built and deserialized, but only the first is returned; a
            // root with no element children makes get(0) throw, which surfaces wrapped in
            // RuntimeException.
            return result.get(0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
