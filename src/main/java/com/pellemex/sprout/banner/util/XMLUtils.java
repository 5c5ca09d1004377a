/*
 * Static XML helpers: one parses a stream into a DOM with the default JAXP parser, the other
 * applies an XSLT stylesheet to a stream.
 */
package com.pellemex.sprout.banner.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;

public class XMLUtils {
    public static Document parse(InputStream in) throws Exception {
        // Builds a new, non-namespace-aware factory on each call. Parse errors propagate to the
        // caller.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
    }

    /**
     * Transform an XML document with an XSLT stylesheet.
     *
     * @return the transformed document
     */
    public static InputStream transform(InputStream xml, InputStream xslt) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new factory and transformer are built on every call, so the stylesheet is compiled
        // each time. The whole output is buffered in memory.
        TransformerFactory.newInstance().newTransformer(new StreamSource(xslt)).transform(new StreamSource(xml), new StreamResult(out));
        // Wraps the buffered bytes, so the caller gets a stream starting at the first byte of the
        // output.
        return new ByteArrayInputStream(out.toByteArray());
    }
}
