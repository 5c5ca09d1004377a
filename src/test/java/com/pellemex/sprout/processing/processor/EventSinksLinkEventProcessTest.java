/*
 * Runs one ping event through an EventSinksLinkEventProcess holding three sinks and reads back the
 * event types left in the output queue. Each sink pairs an EventCriteria on an event type with a
 * processor that adds one event of a given answer type. The answers therefore show which sinks ran
 * and in what order.
 */
package com.pellemex.sprout.processing.processor;

import static org.junit.Assert.assertEquals;

import com.pellemex.sprout.core.event.EventCriteria;
import com.pellemex.sprout.core.event.FreeFormEvent;
import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.processing.queue.EventQueue;
import com.pellemex.sprout.processing.sink.CriteriaAndProcessorEventSink;
import com.pellemex.sprout.processing.sink.IEventSink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class EventSinksLinkEventProcessTest {

    /**
     * Builds a sink that matches events of eventType and answers each one with a new event of type
     * answer. The answer is written to the queue that the process passes in.
     */
    private static IEventSink sink(String eventType, String answer) {
        EventCriteria criteria = new EventCriteria();
        criteria.setEventType(eventType);
        CriteriaAndProcessorEventSink sink = new CriteriaAndProcessorEventSink();
        sink.setEventCriteria(criteria);
        sink.setEventProcessor((event, outputQueue) -> {
            FreeFormEvent out = new FreeFormEvent();
            out.setEventType(answer);
            outputQueue.add(out);
        });
        return sink;
    }

    private static List<String> answers(boolean matchAll) {
        EventSinksLinkEventProcess process = new EventSinksLinkEventProcess();
        // The first sink matches nothing, and the next two both match ping. The list order is the
        // order in which sinks are tried.
        process.setEventSinks(Arrays.asList(sink("other", "x"), sink("ping", "a"), sink("ping", "b")));
        process.setMatchAll(matchAll);
        FreeFormEvent ping = new FreeFormEvent();
        ping.setEventType("ping");
        EventQueue queue = new EventQueue();
        process.process(ping, queue);
        List<String> answers = new ArrayList<String>();
        for (IEvent event : queue) {
            answers.add(event.getEventType());
        }
        return answers;
    }

    @Test
    public void firstMatchingSinkOnlyUnlessMatchAll() {
        // Without matchAll only the first matching sink answers, giving a. With it every matching
        // sink answers in list order, giving a then b. The non-matching sink adds nothing either
        // way.
        assertEquals(Arrays.asList("a"), answers(false));
        assertEquals(Arrays.asList("a", "b"), answers(true));
    }
}
