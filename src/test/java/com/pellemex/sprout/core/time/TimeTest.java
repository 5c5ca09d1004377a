/*
 * Checks the time classes and a few helpers they work with. These are attribute setters, a delay
 * and a value defined as beans in Blocks, period classes at their boundaries, a time-of-day window
 * and its forcing, ComplexDelay, calendar criteria, StringAttributesSetter, WorkerThread, and
 * MyDateEditor under concurrent use. Dates are written as compact digit strings and turned into
 * Calendars through cal. Random results are checked in loops, so that a range or a choice is
 * tested over many draws rather than one.
 */
package com.pellemex.sprout.core.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pellemex.sprout.core.Blocks;
import com.pellemex.sprout.core.general.IAttributesSetter;
import com.pellemex.sprout.core.general.StringAttributesSetter;
import com.pellemex.sprout.core.mp.WorkerThread;
import com.pellemex.sprout.core.population.IPopulation;
import com.pellemex.sprout.core.population.ISubscriber;
import com.pellemex.sprout.core.population.Subscriber;
import com.pellemex.sprout.core.time.criteria.EveryDay;
import com.pellemex.sprout.core.time.criteria.LastDayOfTheMonth;
import com.pellemex.sprout.core.time.criteria.LastDayOfTheWeek;
import com.pellemex.sprout.core.utils.DateUtils;
import com.pellemex.sprout.core.value.AttributesIntegerValue;
import com.pellemex.sprout.core.value.IDoubleValue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.springframework.beans.factory.xml.XmlBeanFactory;

public class TimeTest {

    /**
     * Eight digits give a date and fourteen give a date and time, parsed by Blocks.date and then
     * converted by DateUtils.toCalendar.
     */
    private static Calendar cal(String text) {
        return DateUtils.toCalendar(Blocks.date(text));
    }

    @Test
    public void attributesDelaysAndValuesFromBeans() {
        XmlBeanFactory beans = Blocks.load();
        IPopulation all = beans.getBean("All", IPopulation.class);
        IAttributesSetter setup = beans.getBean("Setup", IAttributesSetter.class);
        // Setup gives each subscriber the same value for msisdn, login and phone, plus a fixed
        // joined date.
        for (String id : new String[] {"s1", "s2"}) {
            ISubscriber sub = all.findSubscriberById(id);
            setup.installAttributes(sub);
            Map<String, Object> attrs = sub.getAttributesMap();
            assertEquals("555-" + id, attrs.get("msisdn"));
            assertEquals("555-" + id, attrs.get("login"));
            assertEquals("555-" + id, attrs.get("phone"));
            assertEquals(cal("20240115"), attrs.get("joined"));
        }

        IDelay delay = beans.getBean("Delay", IDelay.class);
        // Looped because the delay is random. From 10:00 the result must be at least one hour and
        // under two hours later. From 16:30 the delay would leave the working window, so the
        // result is forced into the next day with an hour from 9 to 17.
        for (int n = 0; n < 20; ++n) {
            long seconds = (delay.delay(cal("20240115100000")).getTimeInMillis() - cal("20240115100000").getTimeInMillis()) / 1000;
            assertTrue("" + seconds, seconds >= 3600 && seconds < 7200);
            Calendar forced = delay.delay(cal("20240115163000"));
            int hour = forced.get(Calendar.HOUR_OF_DAY);
            assertTrue(forced.getTime().toString(), forced.get(Calendar.DAY_OF_MONTH) == 16 && hour >= 9 && hour <= 17);
        }

        ISubscriber s4 = all.findSubscriberById("s4");
        IDoubleValue probability = beans.getBean("Probability", IDoubleValue.class);
        // The value for s4 depends on the date: 0.5 on the 15th and 0.6 on the 16th.
        assertEquals(0.5, probability.getDoubleValue(s4, cal("20240115")), 1e-9);
        assertEquals(0.6, probability.getDoubleValue(s4, cal("20240116")), 1e-9);
        AttributesIntegerValue count = new AttributesIntegerValue();
        count.setValueField("n");
        // A missing field reads as 0, and the string "7" is parsed to 7.
        assertEquals(0, count.getIntegerValue(s4));
        s4.getAttributesMap().put("n", "7");
        assertEquals(7, count.getIntegerValue(s4));
    }

    @Test
    public void periodBoundaries() {
        FromToPeriod period = new FromToPeriod();
        period.setFrom(Blocks.date("20240101100000"));
        period.setTo(Blocks.date("20240101110000"));
        // 10:00 to 11:00 is 3600 seconds. from is included and to is excluded, so 10:59:59 is in
        // and 11:00:00 is out.
        assertEquals(3600, period.getPeriodSeconds());
        assertTrue(period.contains(cal("20240101100000")));
        assertTrue(period.contains(cal("20240101105959")));
        assertFalse(period.contains(cal("20240101110000")));
        assertFalse(period.contains(cal("20240101095959")));
        assertTrue(period.contains(period.getRandomDate()));

        // FromToDatePeriod works in whole days. From 30 January at noon to 1 February it visits 30
        // January, 31 January and 1 February, each at hour 0. It contains all of the last day, up
        // to 23:59:58, but not 2 February.
        FromToDatePeriod days = new FromToDatePeriod();
        days.setFrom(Blocks.date("20240130120000"));
        days.setTo(Blocks.date("20240201"));
        final List<String> seen = new ArrayList<String>();
        days.forEachDate(new IDateHandler() {
            public void handleDate(Calendar date) {
                // Calendar.MONTH counts from 0, hence the +1.
                seen.add(date.get(Calendar.MONTH) + 1 + "/" + date.get(Calendar.DAY_OF_MONTH) + " " + date.get(Calendar.HOUR_OF_DAY));
            }
        });
        assertEquals("[1/30 0, 1/31 0, 2/1 0]", seen.toString());
        assertTrue(days.contains(cal("20240130")));
        assertTrue(days.contains(cal("20240201235958")));
        assertFalse(days.contains(cal("20240202")));
        Calendar random = days.getRandomDate();
        assertTrue(days.contains(random) && random.get(Calendar.HOUR_OF_DAY) == 0);

        // 29 February 2024 checks a leap day. The period runs from that day's midnight, and the
        // next midnight is excluded.
        FullDayPeriod day = new FullDayPeriod();
        day.setDate(Blocks.date("20240229"));
        assertTrue(day.contains(cal("20240229")));
        assertFalse(day.contains(cal("20240228235959")));
        assertFalse(day.contains(cal("20240301")));
    }

    @Test
    public void timeOfDayBoundariesAndForcing() {
        // Unlike FromToPeriod, the time-of-day window includes both ends, so 17:00:00 is within
        // and 17:00:01 is not.
        FromToTodPeriod tod = new FromToTodPeriod();
        tod.setFrom(Blocks.date("090000"));
        tod.setTo(Blocks.date("170000"));
        assertTrue(tod.isWithin(cal("20240115090000")));
        assertTrue(tod.isWithin(cal("20240115170000")));
        assertFalse(tod.isWithin(cal("20240115085959")));
        assertFalse(tod.isWithin(cal("20240115170001")));
        Calendar within = cal("20240115120000");
        // A time already within the window is returned as the same object, not a copy.
        assertSame(within, tod.forceIntoNextPeriod(within));
        for (int n = 0; n < 20; ++n) {
            // 06:00 is before the window, so it moves later on the same day. 18:00 is after it, so
            // it moves into the next day's window.
            Calendar early = tod.forceIntoNextPeriod(cal("20240115060000"));
            assertTrue(tod.isWithin(early) && early.get(Calendar.DAY_OF_MONTH) == 15);
            Calendar late = tod.forceIntoNextPeriod(cal("20240115180000"));
            assertTrue(tod.isWithin(late) && late.get(Calendar.DAY_OF_MONTH) == 16);
        }

        ComplexDelay delay = new ComplexDelay();
        // "30-30s" is a range with equal ends, so the result is exactly 30 seconds later. A single
        // value without a range is rejected with a message starting with Invalid delay format.
        delay.setDelay("30-30s");
        assertEquals(cal("20240115120030"), delay.delay(cal("20240115120000")));
        try {
            delay.setDelay("30s");
            throw new AssertionError("accepted a delay without a range");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().startsWith("Invalid delay format"));
        }
    }

    @Test
    public void calendarCriteria() {
        // 2024 is a leap year, so 29 February is the last day of the month and 28 February is not.
        // A time late on 31 December still matches.
        LastDayOfTheMonth lastOfMonth = new LastDayOfTheMonth();
        assertTrue(lastOfMonth.match(cal("20240229")));
        assertFalse(lastOfMonth.match(cal("20240228")));
        assertTrue(lastOfMonth.match(cal("20231231235959")));
        assertFalse(lastOfMonth.match(cal("20240101")));
        LastDayOfTheWeek lastOfWeek = new LastDayOfTheWeek();
        // Any seven consecutive days hold exactly one last day of the week, and the second start
        // spans a year end.
        for (String start : new String[] {"20240610", "20241226"}) {
            Calendar day = cal(start);
            int matches = 0;
            for (int n = 0; n < 7; ++n, day.add(Calendar.DAY_OF_MONTH, 1)) {
                if (lastOfWeek.match(day)) ++matches;
            }
            assertEquals(start, 1, matches);
        }
        assertTrue(new EveryDay().match(cal("20240101")));
    }

    @Test
    public void stringSettersPickAmongTheirValuesAndSkipUnknownVariables() {
        // The comma-separated value lists choices, and one is picked per subscriber. A variable
        // that cannot be resolved leaves its attribute unset rather than storing the text.
        StringAttributesSetter setter = new StringAttributesSetter();
        setter.setName("plan");
        setter.setValue("gold,silver");
        StringAttributesSetter unknown = new StringAttributesSetter();
        unknown.setName("x");
        unknown.setValue("$[NOPE]");
        for (int n = 0; n < 10; ++n) {
            Subscriber sub = new Subscriber("" + n);
            setter.installAttributes(sub);
            unknown.installAttributes(sub);
            assertTrue(sub.getAttributesMap().get("plan").toString().matches("gold|silver"));
            assertNull(sub.getAttributesMap().get("x"));
        }
    }

    @Test
    public void workerThreadProcessesRequestsInOrderUntilDone() throws Exception {
        // Synchronized because the worker thread writes to the list while the test thread reads it
        // after join.
        final List<Object> processed = Collections.synchronizedList(new ArrayList<Object>());
        WorkerThread worker = new WorkerThread() {
            public void process(Object request) {
                // a request that fails is dropped, the worker goes on
                if (request.equals("bad")) throw new IllegalStateException("bad request");
                processed.add(request);
            }
        };
        worker.start();
        // Each send returns true while the worker accepts requests. bad throws inside process and
        // is the only request missing from the result, and the others keep their send order.
        for (Object request : new Object[] {0, 1, "bad", 2, 3, 4}) {
            assertTrue(worker.send(request));
        }
        // done lets the worker finish what was already sent and then end, so join returns within
        // five seconds and the thread is no longer alive.
        worker.done();
        worker.join(5000);
        assertFalse(worker.isAlive());
        assertEquals("[0, 1, 2, 3, 4]", processed.toString());
    }

    @Test
    public void dateEditorsParseOnSeveralThreadsAtOnce() throws Exception {
        final AtomicInteger wrong = new AtomicInteger();
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; ++t) {
            // Each thread parses its own text, for example 20240101103000 for thread 0 and
            // 20240102113000 for thread 1. getAsText must return that text with 000 appended.
            final String text = "2024010" + (t + 1) + "1" + t + "3000";
            threads[t] = new Thread() {
                public void run() {
                    // Each thread has its own editor, so any mismatch counted here comes from
                    // something the editors share.
                    MyDateEditor editor = new MyDateEditor();
                    for (int n = 0; n < 2000; ++n) {
                        try {
                            editor.setAsText(text);
                            if (!editor.getAsText().equals(text + "000")) wrong.incrementAndGet();
                        } catch (RuntimeException e) {
                            wrong.incrementAndGet();
                        }
                    }
                }
            };
            threads[t].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(0, wrong.get());
    }
}
