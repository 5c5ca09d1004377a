/*
 * Sends events to the processor, module, network and rules services of the running web application
 * and counts the event elements in each XML answer. It also drives an EventProcessorModule built
 * in the test. A GET turns its query parameters into the fields of one event, while a POST sends
 * an events document that can hold several.
 */
package com.pellemex.sprout.processing.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pellemex.sprout.WebApp;
import com.pellemex.sprout.core.event.FreeFormEvent;
import com.pellemex.sprout.processing.module.EventProcessorModule;
import com.pellemex.sprout.processing.queue.EventQueue;

import org.junit.Test;

/** The event-processing services of the shipped configuration, through the running web application, and a module's queue. */
public class EventServicesTest {

    /**
     * Counts events by splitting on the opening tag; a body with two events splits into three
     * pieces, hence the minus one. It also fails on any status other than 200.
     */
    static int events(WebApp.Response response) {
        assertEquals(response.body, 200, response.status);
        return response.body.split("<event>").length - 1;
    }

    /**
     * Renders a field exactly as the answers write it, so that contains can match several adjacent
     * fields in order.
     */
    static String field(String name, String value) {
        return "<field name=\"" + name + "\">" + value + "</field>";
    }

    @Test
    public void processorAnswersPingsAndSinksTheRest() throws Exception {
        // A ping is answered with one pong that carries the request's X field over. Any other type
        // yields no event at all.
        WebApp.Response response = WebApp.get("/api/processor?EVENT_TYPE=ping&X=7");
        assertEquals(1, events(response));
        assertTrue(response.body, response.body.contains(field("EVENT_TYPE", "pong") + field("X", "7")));
        assertEquals(0, events(WebApp.get("/api/processor?EVENT_TYPE=other&X=7")));
    }

    @Test
    public void moduleAnswersRequestAfterRequest() throws Exception {
        // Two requests in a row show that the module keeps answering after the first, and each
        // answer carries the X of its own request.
        for (int n = 1; n <= 2; n++) {
            WebApp.Response response = WebApp.get("/api/module?EVENT_TYPE=ping&X=" + n);
            assertEquals(1, events(response));
            assertTrue(response.body, response.body.contains(field("X", "" + n)));
        }
        // The events of one POST are answered in the order they were sent.
        WebApp.Response response = WebApp.post("/api/module", "<events>"
                + "<event>" + field("EVENT_TYPE", "ping") + field("X", "3") + "</event>"
                + "<event>" + field("EVENT_TYPE", "ping") + field("X", "4") + "</event></events>");
        assertEquals(2, events(response));
        assertTrue(response.body, response.body.indexOf(field("X", "3")) < response.body.indexOf(field("X", "4")));
    }

    @Test
    public void moduleGoesOnAfterAnEventItFailsOn() {
        EventProcessorModule module = new EventProcessorModule();
        // The processor throws on bad and echoes everything else. bad is sent first, so ping only
        // arrives if the module survives the failure.
        module.setEventProcessor((event, outputQueue) -> {
            if (event.getEventType().equals("bad")) throw new IllegalArgumentException("bad event");
            outputQueue.add(event);
        });
        EventQueue output = new EventQueue();
        module.wireOutputQueue("OUTPUT", output);
        module.start();
        for (String type : new String[] {"bad", "ping"}) {
            FreeFormEvent event = new FreeFormEvent();
            event.setEventType(type);
            module.getInputQueue("INPUT").add(event);
        }
        // The output is checked right after stop, so both queued events must have been handled by
        // the time stop returns.
        module.stop();
        assertEquals(1, output.size());
        assertEquals("ping", output.get(0).getEventType());
    }

    @Test
    public void networkSendsPingsThroughTheScriptAndTheRestPastIt() throws Exception {
        // Run twice to show that a second request through the network still works. Pings come back
        // as pong, and other events pass through unchanged.
        for (int n = 0; n < 2; n++) {
            WebApp.Response response = WebApp.post("/api/network", "<events>"
                    + "<event>" + field("EVENT_TYPE", "ping") + field("X", "1") + "</event>"
                    + "<event>" + field("EVENT_TYPE", "other") + field("X", "2") + "</event></events>");
            assertEquals(2, events(response));
            assertTrue(response.body, response.body.contains(field("EVENT_TYPE", "pong") + field("X", "1")));
            assertTrue(response.body, response.body.contains(field("EVENT_TYPE", "other") + field("X", "2")));
        }
    }

    @Test
    public void rulesAnswerWithTheFirstMatchingRuleByPriority() throws Exception {
        // With LANG=fr two events come back, Bonjour before Salut, and no Hello. Without LANG only
        // the Hello greeting answers, and an unmatched type gets no event.
        WebApp.Response response = WebApp.get("/api/rules?EVENT_TYPE=hello&LANG=fr");
        assertEquals(2, events(response));
        assertTrue(response.body, response.body.indexOf("Bonjour") < response.body.indexOf("Salut"));
        assertFalse(response.body, response.body.contains("Hello"));
        response = WebApp.post("/api/rules", "<events><event>" + field("EVENT_TYPE", "hello") + "</event></events>");
        assertEquals(1, events(response));
        assertTrue(response.body, response.body.contains(field("EVENT_TYPE", "greeting") + field("TEXT", "Hello")));
        assertEquals(0, events(WebApp.get("/api/rules?EVENT_TYPE=bye")));
    }
}
