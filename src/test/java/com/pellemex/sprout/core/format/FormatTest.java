/*
 * Tests scanners that build events: MapScanner from a map, and XMLScanner reading back what
 * XMLFormatter wrote. scanMap resets a scanner from the map, scans into a list and requires
 * exactly one event. The round-trip test formats one event twice between a header and a trailer,
 * then scans the text back.
 */
package com.pellemex.sprout.core.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pellemex.sprout.core.event.FreeFormEvent;
import com.pellemex.sprout.core.event.IEvent;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class FormatTest {

    private static IEvent scanMap(Map<String, ?> map) throws Exception {
        MapScanner scanner = new MapScanner();
        scanner.resetFrom(map);
        List<IEvent> events = new ArrayList<IEvent>();
        scanner.scanInto(events);
        assertEquals(1, events.size());
        return events.get(0);
    }

    @Test
    public void wellKnownFieldsGoThroughTheEventsSetters() throws Exception {
        // The LinkedHashMap keeps insertion order. The well-known names set the type, request
        // type, subscriber and timestamp, while other names such as X stay plain event fields.
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("EVENT_TYPE", "ping");
        map.put("REQUEST_TYPE", "query");
        map.put("SUBSCRIBER_ID", "42");
        map.put("TIME_STAMP", "20240102030405");
        map.put("X", "1");
        IEvent event = scanMap(map);
        assertEquals("ping", event.getEventType());
        assertEquals("query", event.getRequestType());
        assertEquals("42", event.getSubscriber().getId());
        // Date.getYear counts from 1900, so 124 means 2024, parsed from the 14-digit TIME_STAMP.
        assertEquals(2024 - 1900, event.getTimeStamp().getYear());
        assertEquals("1", event.getEventFields().getString("X"));
    }

    @Test
    public void arrayValuesGiveTheirFirstElementAndAnEmptyMapGivesOneEvent() throws Exception {
        Map<String, String[]> map = new LinkedHashMap<String, String[]>();
        // Only the first array element is used; an empty map still yields one event with a null
        // type.
        map.put("EVENT_TYPE", new String[] {"a", "b"});
        assertEquals("a", scanMap(map).getEventType());
        assertNull(scanMap(new LinkedHashMap<String, String>()).getEventType());
    }

    @Test
    public void formattedEventsScanBackTheSame() throws Exception {
        FreeFormEvent event = new FreeFormEvent();
        event.setEventType("ping");
        event.setSubscriber(new com.pellemex.sprout.core.population.Subscriber("42"));
        // TEXT holds <, & and quote marks, which must survive escaping and unescaping. EMPTY is
        // null and is expected to be absent after the round trip.
        event.setField("TEXT", "a < b & \"c\"");
        event.setField("EMPTY", null);
        XMLFormatter formatter = new XMLFormatter();
        // Two copies of the body go between one header and one trailer, so the scanner must return
        // two events.
        String xml = formatter.header() + event.format(formatter) + event.format(formatter) + formatter.trailer();
        assertTrue(xml, xml.contains("<field name=\"SUBSCRIBER_ID\">42</field>"));

        XMLScanner scanner = new XMLScanner();
        scanner.resetFrom(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        List<IEvent> events = new ArrayList<IEvent>();
        scanner.scanInto(events);
        assertEquals(2, events.size());
        IEvent back = events.get(1);
        assertEquals("ping", back.getEventType());
        assertEquals("42", back.getSubscriber().getId());
        assertEquals("a < b & \"c\"", back.getEventFields().getString("TEXT"));
        // The timestamp was never set, yet whatever value the event holds must come back
        // unchanged.
        assertEquals(event.getTimeStamp(), back.getTimeStamp());
        assertTrue(!back.getEventFields().hasField("EMPTY"));
    }
}
