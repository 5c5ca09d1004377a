package com.pellemex.sprout.banner.personalization.pontis;

import org.w3c.dom.Element;

public class PontisMessage {
	private Element item;

	public PontisMessage(Element item) {
		this.item = item;
	}

	// returns the text of the message's child element of that name, or null if it has none
	public String getParameter(String name) {
		Element parameter = PontisXMLUtils.getElement(item, name);
		return parameter != null ? parameter.getTextContent() : null;
	}
}
