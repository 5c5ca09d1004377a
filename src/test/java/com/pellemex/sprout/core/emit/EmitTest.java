/*
 * Tests event emitters: a JDBC emitter inserting into an in-memory H2 table, file emitters writing
 * XML, and wrappers that route, fan out, gate and sort events. Emitters are driven as open, then
 * emitEvent calls, then close. The JDBC test reuses one emitter over several open/close rounds,
 * and its count keeps growing across them. It also swaps the emitter's private connection for a
 * recording proxy to see which statements it prepares. ListEmitter acts as the sink for the
 * wrapper tests, recording event types in arrival order.
 */
package com.pellemex.sprout.core.emit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pellemex.sprout.core.Blocks;
import com.pellemex.sprout.core.event.EventCriteria;
import com.pellemex.sprout.core.event.FreeFormEvent;
import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.core.event.IEventCriteria;
import com.pellemex.sprout.core.event.AlwaysMatchesEventCriteria;
import com.pellemex.sprout.core.format.XMLFormatter;
import com.pellemex.sprout.core.population.Subscriber;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EmitTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static FreeFormEvent event(String type, String date, Subscriber subscriber) {
        FreeFormEvent event = new FreeFormEvent();
        event.setEventType(type);
        event.setTimeStamp(Blocks.date(date));
        event.setSubscriber(subscriber);
        return event;
    }

    /**
     * Reads the whole file and decodes it as UTF-8.
     */
    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    /** Keeps what it is given, in order. */
    static class ListEmitter extends NullEventEmitter {
        /**
         * The base emitter's emitEvent runs first, so its own handling is kept; the type list is
         * only added on top.
         */
        List<String> types = new ArrayList<String>();
        public void emitEvent(IEvent event) {
            super.emitEvent(event);
            types.add(event.getEventType());
        }
    }

    @Test
    public void jdbcInsertWritesOneRowPerEvent() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive while no connection is open, so
        // the emitter and this test see the same table.
        String url = "jdbc:h2:mem:emit;DB_CLOSE_DELAY=-1";
        Connection conn = DriverManager.getConnection(url, "sa", "");
        conn.createStatement().execute("CREATE TABLE EVENTS (TS TIMESTAMP, SUB VARCHAR(20), EVENT_TYPE VARCHAR(20), AMOUNT DOUBLE, SRC VARCHAR(10))");
        JdbcInsertEventEmitter emitter = new JdbcInsertEventEmitter();
        emitter.setDriver("org.h2.Driver");
        emitter.setUrl(url);
        emitter.setUser("sa");
        emitter.setPassword("");
        emitter.setTable("EVENTS");
        // COLUMN=FIELD takes a named event field, a bare name uses the field of the same name, and
        // a quoted value is a constant. The rows below confirm TS, SUB and SRC='sim'.
        emitter.setEventFields("TS=TIME_STAMP,SUB=SUBSCRIBER_ID,EVENT_TYPE,AMOUNT,SRC='sim'");
        // Two rounds of two events each leave only two rows but a count of 4: the table is emptied
        // between rounds while the count accumulates.
        emitter.setClear(true);
        for (int round = 0; round < 2; ++round) {
            emitter.open();
            FreeFormEvent buy = event("buy", "20240102030405", new Subscriber("42"));
            buy.setField("AMOUNT", 12.5);
            emitter.emitEvent(buy);
            emitter.emitEvent(event("call", "20240102101112", new Subscriber("43")));
            emitter.close();
        }
        assertEquals(4, emitter.getEventCount());

        ResultSet rows = conn.createStatement().executeQuery("SELECT * FROM EVENTS ORDER BY TS");
        assertTrue(rows.next());
        assertEquals(new Timestamp(Blocks.date("20240102030405").getTime()), rows.getTimestamp("TS"));
        assertEquals("42", rows.getString("SUB"));
        assertEquals("buy", rows.getString("EVENT_TYPE"));
        assertEquals(12.5, rows.getDouble("AMOUNT"), 0);
        assertEquals("sim", rows.getString("SRC"));
        assertTrue(rows.next());
        assertEquals(new Timestamp(Blocks.date("20240102101112").getTime()), rows.getTimestamp("TS"));
        assertEquals("43", rows.getString("SUB"));
        // The call event has no AMOUNT field, so the column is SQL NULL.
        assertNull(rows.getObject("AMOUNT"));
        assertFalse(rows.next());

        emitter.open();
        // Reads the private field named conn by reflection. The proxy forwards each call to the
        // real connection and records every Statement returned.
        Field connField = JdbcInsertEventEmitter.class.getDeclaredField("conn");
        connField.setAccessible(true);
        Connection opened = (Connection) connField.get(emitter);
        List<Statement> prepared = new ArrayList<Statement>();
        connField.set(emitter, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class}, (proxy, method, args) -> {
            Object result = method.invoke(opened, args);
            if (result instanceof Statement) prepared.add((Statement) result);
            return result;
        }));
        emitter.emitEvent(event("sms", "20240103", new Subscriber("44")));
        // One event prepares exactly one statement, and that statement is closed by the time
        // emitEvent returns.
        assertEquals(1, prepared.size());
        assertTrue(prepared.get(0).isClosed());
        emitter.close();
        conn.close();
    }

    @Test
    public void fileAndTimeLimitedEmittersWriteFormattedEvents() throws Exception {
        Subscriber sub = new Subscriber("42");
        sub.setRecordEvents(true);
        File file = new File(folder.getRoot(), "events.xml");
        FileEventEmitter emitter = new FileEventEmitter();
        emitter.setFormatter(new XMLFormatter());
        emitter.setPath(file.getPath());
        emitter.open();
        emitter.emitEvent(event("buy", "20240102030405", sub));
        // Subscriber 43 does not record events, so of the two events only the one for sub ends up
        // recorded.
        emitter.emitEvent(event("ping", "20240102030406", new Subscriber("43")));
        emitter.close();
        // TIME_STAMP is written as 14 date digits followed by three more (000 here). Fields appear
        // in the order TIME_STAMP, SUBSCRIBER_ID, EVENT_TYPE, with one event per line between the
        // header and the trailer.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<events>\n"
                + "<event><field name=\"TIME_STAMP\">20240102030405000</field><field name=\"SUBSCRIBER_ID\">42</field><field name=\"EVENT_TYPE\">buy</field></event>\n"
                + "<event><field name=\"TIME_STAMP\">20240102030406000</field><field name=\"SUBSCRIBER_ID\">43</field><field name=\"EVENT_TYPE\">ping</field></event>\n"
                + "</events>\n", read(file));
        assertEquals(2, emitter.getEventCount());
        assertEquals(1, sub.getRecordedEvents().size());

        File out = folder.newFolder("out");
        File copy = folder.newFolder("copy");
        TimeLimitedEventEmitter limited = new TimeLimitedEventEmitter();
        limited.setFormatter(new XMLFormatter());
        // $[TIME] becomes a 14-digit timestamp in the file name. The finished file is also copied
        // under the same name into copyToPath.
        limited.setPath(out.getPath() + "/events_$[TIME].xml");
        limited.setCopyToPath(copy.getPath());
        limited.open();
        // Events arrive late, early, middle but must appear in timestamp order in the single
        // output file.
        limited.emitEvent(event("late", "20240102030409", sub));
        limited.emitEvent(event("early", "20240102030401", sub));
        limited.emitEvent(event("middle", "20240102030405", sub));
        limited.close();
        assertEquals(3, limited.getEventCount());
        File[] written = out.listFiles();
        assertEquals(1, written.length);
        assertTrue(written[0].getName().matches("events_\\d{14}\\.xml"));
        String text = read(written[0]);
        assertTrue(text, text.indexOf("early") < text.indexOf("middle") && text.indexOf("middle") < text.indexOf("late"));
        assertEquals(text, read(new File(copy, written[0].getName())));
        // 1 from the file emitter plus these 3 gives 4 recorded events.
        assertEquals(4, sub.getRecordedEvents().size());
    }

    @Test
    public void emittersThatRouteEnableAndSort() {
        ListEmitter first = new ListEmitter();
        ListEmitter second = new ListEmitter();
        EventCriteria buys = new EventCriteria();
        buys.setEventType("buy");
        // Pairs emitters with criteria by position. Each event goes only to the emitter of the
        // first criteria that matches: buy reaches first but not second, and call falls through to
        // the always-matching criteria.
        CriteriaCompoundEventEmitter routed = new CriteriaCompoundEventEmitter();
        routed.setEventEmitters(Arrays.<IEventEmitter>asList(first, second));
        routed.setEventCriteriaList(Arrays.<IEventCriteria>asList(buys, new AlwaysMatchesEventCriteria()));
        routed.emitEvent(event("buy", "20240101", new Subscriber("1")));
        routed.emitEvent(event("call", "20240101", new Subscriber("1")));
        assertEquals("[buy]", first.types.toString());
        assertEquals("[call]", second.types.toString());

        // Every emitter receives each event. After one sms event reaches two emitters, the count
        // is 2.
        CompoundEventEmitter both = new CompoundEventEmitter();
        both.setEventEmitters(Arrays.<IEventEmitter>asList(first, second));
        both.emitEvent(event("sms", "20240101", new Subscriber("1")));
        assertEquals("[buy, sms]", first.types.toString());
        assertEquals("[call, sms]", second.types.toString());
        assertEquals(2, both.getEventCount());

        // Disabled by default: the "off" event is neither passed on nor counted.
        EnabledEventEmitter enabled = new EnabledEventEmitter();
        enabled.setEventEmitter(first);
        enabled.emitEvent(event("off", "20240101", new Subscriber("1")));
        assertEquals(0, enabled.getEventCount());
        enabled.setEnabled(true);
        enabled.emitEvent(event("on", "20240101", new Subscriber("1")));
        assertEquals("[buy, sms, on]", first.types.toString());

        ListEmitter sorted = new ListEmitter();
        // Holds events until flush, counting them on arrival. flush(null) passes them on in
        // timestamp order.
        SortedBucketEventEmitter bucket = new SortedBucketEventEmitter();
        bucket.setEventEmitter(sorted);
        bucket.emitEvent(event("c", "20240103", new Subscriber("1")));
        bucket.emitEvent(event("b2", "20240102", new Subscriber("2")));
        bucket.emitEvent(event("b1", "20240102", new Subscriber("1")));
        bucket.emitEvent(event("a", "20240101", new Subscriber("1")));
        assertEquals(4, bucket.getEventCount());
        assertTrue(sorted.types.isEmpty());
        bucket.flush(null);
        // The two events on the 2nd come out b1 then b2, the reverse of their arrival. The count
        // stays 4 after flushing.
        assertEquals("[a, b1, b2, c]", sorted.types.toString());
        assertEquals(4, bucket.getEventCount());
    }
}
