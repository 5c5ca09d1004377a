/*
 * Contract for objects that write themselves under a parent DOM element and return the element
 * they created.
 */
package com.pellemex.sprout.core.xml;

import org.w3c.dom.Element;

public interface IXmlDomSerializable {

    /**
     * Both keys name user data that getDomXml attaches to the document: a LinkedList queue and the
     * ISpat passed in.
     */
    public final static String UD_SERIALIZE_QUEUE = "SERIALIZE_QUEUE";
    public final static String UD_SPAT = "SPAT";

    public Element serialize(Element parent);
}
