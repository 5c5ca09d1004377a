package com.pellemex.sprout.core.service;

import org.w3c.dom.Document;

/**
 * Converts a whole DOM Document, not a single element, into text.
 */
public interface IXmlService {
	/**
	 * Serializes a document to a string
	 * @param doc
	 * @return document as string
	 */
	public String getDocumentAsString(Document doc);
}
