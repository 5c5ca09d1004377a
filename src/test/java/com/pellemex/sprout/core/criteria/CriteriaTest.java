/*
 * Tests event, subscriber, asset and spat criteria against FreeFormEvents and subscribers built by
 * hand. The event helper sets a type, the fixed request type "report", a timestamp parsed by
 * Blocks.date, and name/value field pairs. fieldIs wraps a single field expression in an
 * EventCriteria. The tests walk a table of field expressions, and drive and, or and not through
 * three compound types with constant stubs. They also check recorded-event counts, a date period
 * and a series against a subscriber's history, and which parts of a SpatCriteria take effect once
 * set.
 */
package com.pellemex.sprout.core.criteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pellemex.sprout.core.Blocks;
import com.pellemex.sprout.core.agent.Agent;
import com.pellemex.sprout.core.catalog.AssetCriteriaBase;
import com.pellemex.sprout.core.catalog.CompoundAssetCriteria;
import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.catalog.IAssetCriteria;
import com.pellemex.sprout.core.event.CompoundEventCriteria;
import com.pellemex.sprout.core.event.EventCriteria;
import com.pellemex.sprout.core.event.EventSeriesCriteria;
import com.pellemex.sprout.core.event.FreeFormEvent;
import com.pellemex.sprout.core.event.IEventCriteria;
import com.pellemex.sprout.core.population.AlwaysMatchesCriteria;
import com.pellemex.sprout.core.population.CompoundSubscriberCriteria;
import com.pellemex.sprout.core.population.ISubscriber;
import com.pellemex.sprout.core.population.ISubscriberCriteria;
import com.pellemex.sprout.core.population.RecordedEventSubscriberCriteria;
import com.pellemex.sprout.core.population.Subscriber;
import com.pellemex.sprout.core.population.SubscriberCriteriaBase;
import com.pellemex.sprout.core.spat.CompoundSpatCriteria;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.spat.ISpatCriteria;
import com.pellemex.sprout.core.spat.Spat;
import com.pellemex.sprout.core.spat.SpatCriteria;
import com.pellemex.sprout.core.spat.SpatCriteriaBase;
import com.pellemex.sprout.core.time.FromToDatePeriod;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CriteriaTest {

    /**
     * The varargs are read as name, value pairs. An odd count throws
     * ArrayIndexOutOfBoundsException when reading the last value.
     */
    private static FreeFormEvent event(String type, String date, String... fields) {
        FreeFormEvent event = new FreeFormEvent();
        event.setEventType(type);
        event.setRequestType("report");
        event.setTimeStamp(Blocks.date(date));
        for (int n = 0; n < fields.length; n += 2) {
            event.setField(fields[n], fields[n + 1]);
        }
        return event;
    }

    /**
     * A single-entry map, so each criteria tests exactly one field.
     */
    private static EventCriteria fieldIs(String field, String expr) {
        EventCriteria criteria = new EventCriteria();
        criteria.setFields(Collections.singletonMap(field, expr));
        return criteria;
    }

    @Test
    public void expressionForms() {
        // NAME is "alice" and N is "3", so e.g. "+gte 1 lt 5" checks 1 <= 3 < 5.
        FreeFormEvent e = event("buy", "20240102", "NAME", "alice", "N", "3");
        e.setSubscriber(new Subscriber("42"));
        String[][] cases = {
            {"NAME", "alice", "true"}, {"NAME", "bob", "false"}, {"NAME", "!bob", "true"}, {"NAME", "!alice", "false"},
            {"N", "+gte 1 lt 5", "true"}, {"N", "+gt 3", "false"}, {"N", "+lte 3 neq 2", "true"}, {"N", "!+eq 3", "false"},
            {"NAME", "-al.*", "true"}, {"NAME", "/b.*/", "false"}, {"NAME", "!/b.*/", "true"},
            {"MISSING", "", "true"}, {"MISSING", "x", "false"}, {"MISSING", "!", "false"}, {"MISSING", null, "true"},
            {"NAME", null, "false"}, {"SUBSCRIBER_ID", "42", "true"},
        };
        for (String[] c : cases) {
            // The message names the row that failed.
            assertEquals(c[0] + " " + c[1], Boolean.parseBoolean(c[2]), fieldIs(c[0], c[1]).matches(e));
        }
        // The event type and request type must also match. Changing the request type to commit
        // fails even though NAME still matches.
        EventCriteria typed = fieldIs("NAME", "alice");
        typed.setEventType("buy");
        typed.setRequestType("report");
        assertTrue(typed.matches((Object) e));
        typed.setRequestType("commit");
        assertFalse(typed.matches(e));
        // Anything that is not an event fails matches(Object).
        assertFalse(typed.matches("buy"));
        // The criteria read field and subscriber values at match time, so replacing them after
        // creation changes the outcome.
        e.setField("NAME", "bob");
        e.setSubscriber(new Subscriber("43"));
        assertEquals("bob", e.getField("NAME"));
        assertTrue(fieldIs("NAME", "bob").matches(e));
        assertTrue(fieldIs("SUBSCRIBER_ID", "43").matches(e));
    }

    /**
     * These stubs, and the two below, ignore their argument and return a fixed answer, so compound
     * results depend only on the combining logic.
     */
    private static ISubscriberCriteria subscriber(final boolean result) {
        return new SubscriberCriteriaBase() {
            public boolean matches(ISubscriber s) { return result; }
        };
    }

    private static IAssetCriteria asset(final boolean result) {
        return new AssetCriteriaBase() {
            public boolean matches(IAsset a) { return result; }
        };
    }

    private static ISpatCriteria spat(final boolean result) {
        return new SpatCriteriaBase() {
            public boolean matches(ISpat s) { return result; }
        };
    }

    /** and, or and not (true unless every criterion matches) over [T,T], [T,F], [F,F], the same in the three compounds. */
    @Test
    public void compoundLogic() {
        boolean[][] inputs = {{true, true}, {true, false}, {false, false}};
        String[] types = {"and", "or", "not"};
        // One row per type, one column per input pair. For example, or over [F,F] is false and not
        // over [T,F] is true.
        boolean[][] expected = {{true, false, false}, {true, true, false}, {false, true, true}};
        for (int t = 0; t < types.length; ++t) {
            for (int i = 0; i < inputs.length; ++i) {
                CompoundSubscriberCriteria s = new CompoundSubscriberCriteria();
                s.setType(types[t]);
                s.setCriteriaList(Arrays.asList(subscriber(inputs[i][0]), subscriber(inputs[i][1])));
                CompoundAssetCriteria a = new CompoundAssetCriteria();
                a.setType(types[t]);
                a.setCriteriaList(Arrays.asList(asset(inputs[i][0]), asset(inputs[i][1])));
                CompoundSpatCriteria p = new CompoundSpatCriteria();
                p.setType(types[t]);
                p.setCriteriaList(Arrays.asList(spat(inputs[i][0]), spat(inputs[i][1])));
                String what = types[t] + " " + i;
                assertEquals(what, expected[t][i], s.matches(new Subscriber("1")));
                // The asset stubs never read their argument; the null cast to IAsset only picks
                // the overload.
                assertEquals(what, expected[t][i], a.matches((IAsset) null));
                assertEquals(what, expected[t][i], p.matches(new Spat()));
            }
        }
        // With no type set, both fields must match here: M=3 fails the whole.
        CompoundEventCriteria events = new CompoundEventCriteria();
        events.setCriteriaList(Arrays.<IEventCriteria>asList(fieldIs("N", "1"), fieldIs("M", "2")));
        assertTrue(events.matches(event("x", "20240101", "N", "1", "M", "2")));
        assertFalse(events.matches(event("x", "20240101", "N", "1", "M", "3")));
    }

    @Test
    public void recordedEventsCountsPeriodsAndSeries() {
        // Recording is switched on before adding events. The history is buys on the 1st, 3rd and
        // 5th with X=1, 2, 3, plus a call on the 2nd.
        Subscriber sub = new Subscriber("7");
        sub.setRecordEvents(true);
        sub.recordEvent(event("buy", "20240101", "X", "1"));
        sub.recordEvent(event("call", "20240102"));
        sub.recordEvent(event("buy", "20240103", "X", "2"));
        sub.recordEvent(event("buy", "20240105", "X", "3"));

        CompoundEventCriteria buys = new CompoundEventCriteria();
        buys.setCriteriaList(Arrays.<IEventCriteria>asList(fieldIs("EVENT_TYPE", "buy")));
        RecordedEventSubscriberCriteria recorded = new RecordedEventSubscriberCriteria();
        recorded.setRecordedEventCriteria(buys);
        // Three buys satisfy the default check. A minimum of 4 fails, and setCount(3) passes
        // again.
        assertTrue(recorded.matches(sub));
        buys.setMinCount(4);
        assertFalse(recorded.matches(sub));
        buys.setCount(3);
        assertTrue(recorded.matches(sub));
        FromToDatePeriod period = new FromToDatePeriod();
        period.setFrom(Blocks.date("20240102"));
        period.setTo(Blocks.date("20240103"));
        buys.setDatePeriod(period);
        // Of the buys, only the one on the 3rd falls between the 2nd and the 3rd. A count of 1
        // holds, also when the compound is matched on the subscriber directly.
        buys.setCount(1);
        assertTrue(buys.matches(sub));

        // newest first: the series of buys must start X=3, X=2; older buys do not count against it
        EventSeriesCriteria series = new EventSeriesCriteria();
        series.setSeriesEventCriteria(fieldIs("EVENT_TYPE", "buy"));
        series.setElementsEventCriteria(Arrays.<IEventCriteria>asList(fieldIs("X", "3"), fieldIs("X", "2")));
        // Buys newest first are X=3, X=2, X=1. [X=2] alone fails because it must match the newest
        // buy. Four elements fail because only three buys exist.
        assertTrue(series.matches(sub));
        series.setElementsEventCriteria(Arrays.<IEventCriteria>asList(fieldIs("X", "2")));
        assertFalse(series.matches(sub));
        series.setElementsEventCriteria(Arrays.<IEventCriteria>asList(fieldIs("X", "3"), fieldIs("X", "2"), fieldIs("X", "1"), fieldIs("X", "0")));
        assertFalse(series.matches(sub));
    }

    @Test
    public void spatCriteriaCheckEachPartThatIsSet() {
        Subscriber sub = new Subscriber("9");
        // The spat carries a subscriber, an agent and an event. An empty SpatCriteria matches it.
        Spat spat = new Spat(sub);
        spat.setAgent(new Agent("agent1"));
        spat.setEvent(event("buy", "20240106120000"));
        SpatCriteria criteria = new SpatCriteria();
        assertTrue(criteria.matches((Object) spat));
        criteria.setEventCriteria(fieldIs("EVENT_TYPE", "buy"));
        criteria.setSubscriberCriteria(new AlwaysMatchesCriteria());
        // A subscriber criteria serves as the agent criteria here.
        criteria.setAgentCriteria(subscriber(true));
        // The date criteria compares the exact instant. It sees the spat's time, which equals the
        // event timestamp until setTime moves it to the 7th.
        criteria.setDateCriteria(date -> date.equals(Blocks.date("20240106120000")));
        assertTrue(criteria.matches(spat));
        spat.setTime(Blocks.date("20240107"));
        assertFalse(criteria.matches(spat));
        criteria.setDateCriteria(null);
        // Once the date check is removed, a failing agent criteria alone still makes the spat
        // fail.
        criteria.setAgentCriteria(subscriber(false));
        assertFalse(criteria.matches(spat));
        criteria.setAgentCriteria(null);
        // With no agent criteria, a spat with no event fails while an event criteria is set.
        spat.setEvent(null);
        assertFalse(criteria.matches(spat));
    }
}
