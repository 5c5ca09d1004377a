/*
 * Parses a whole XML stream into events, one for each event element, with its field elements
 * turned into a map and then into an event by MapScanner.toEvent. Call resetFrom with the stream
 * before scanInto. Events are added to the end of the caller's list, which is never cleared, so
 * scanning twice into one list keeps both results.
 */
package com.pellemex.sprout.core.format;

import com.pellemex.sprout.core.event.IEvent;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads what {@link XMLFormatter} writes: one event per {@code <event>} element, its fields
 * from the {@code <field name="...">} children, scanned as {@link MapScanner} does.
 */
public class XMLScanner implements IInputStreamScanner {
    private InputStream in;

    public void resetFrom(InputStream in) {
        this.in = in;
    }

    public void scanInto(List<IEvent> events) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // This feature makes the parse fail on any document that has a DOCTYPE declaration, so
        // such input ends in an exception from scanInto and no events.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        NodeList eventElements = factory.newDocumentBuilder().parse(in)
                .getElementsByTagName("event");
        for (int n = 0; n < eventElements.getLength(); ++n) {
            // getElementsByTagName finds field elements at any depth below the event, in document
            // order, not only its direct children.
            NodeList fields = ((Element) eventElements.item(n)).getElementsByTagName("field");
            // A LinkedHashMap keeps the fields in document order; a repeated name keeps its first
            // position but takes the last value.
            Map<String, String> map = new LinkedHashMap<String, String>();
            for (int f = 0; f < fields.getLength(); ++f) {
                Element field = (Element) fields.item(f);
                map.put(field.getAttribute("name"), field.getTextContent());
            }
            events.add(MapScanner.toEvent(map));
        }
    }
}
