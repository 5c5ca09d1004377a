package com.pellemex.sprout.banner.personalization.pontis;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PontisXMLUtils {

	/**
	 * @return the first child element of parent with the given tag, or null if there is none or parent is null
	 */
	public static Element getElement(Element parent, String childTag) {
		if (parent == null) return null;
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && childTag.equals(n.getNodeName())) return (Element) n;
		}
		return null;
	}

	/**
	 * @return the child elements of parent whose type attribute is the given type (e.g. "customer.generic#PortalMessageResponseCP")
	 */
	public static Element[] getItems(Element parent, String type) {
		List<Element> items = new ArrayList<Element>();
		if (parent != null) {
			for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && type.equals(((Element) n).getAttribute("type"))) items.add((Element) n);
			}
		}
		return items.toArray(new Element[0]);
	}
}
