/*
 * Contract for objects that fill their own state from a DOM element; parseDomXml creates them
 * reflectively and then calls deserialize.
 */
package com.pellemex.sprout.core.xml;

import org.w3c.dom.Element;

public interface IXmlDomDeserializable {

    public void deserialize(Element parent);
}
