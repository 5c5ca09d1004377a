/*
 * Wraps each customer.generic#PortalMessageResponseCP item under effectiveProposal/messages in a
 * PontisMessage and keeps them in document order. getMessages returns that same vector, not a
 * copy.
 */
package com.pellemex.sprout.banner.personalization.pontis;

import java.util.Vector;

import org.w3c.dom.Element;

public class PontisResponse {
	
	private Vector<PontisMessage> messages = new Vector<PontisMessage>();

	public PontisResponse(Element elem) {
		Element effectiveProposal = PontisXMLUtils.getElement(elem, "effectiveProposal");	
		Element messages = PontisXMLUtils.getElement(effectiveProposal, "messages");
		Element[] items = PontisXMLUtils.getItems(messages, "customer.generic#PortalMessageResponseCP");
		for (int n = 0; n < items.length; n++) {
			PontisMessage message = new PontisMessage(items[n]);
			this.messages.add(message);
		}
	}
	
	public Vector<PontisMessage> getMessages() {
		return messages;
	}

}
