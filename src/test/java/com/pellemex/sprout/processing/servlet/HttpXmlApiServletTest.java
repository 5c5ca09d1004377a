/*
 * Calls the echo and system services and an unknown name through the web application's /api path
 * and checks each status and XML body. The first test also shows that the core context is
 * available once a request has been served.
 */
package com.pellemex.sprout.processing.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pellemex.sprout.WebApp;
import com.pellemex.sprout.core.service.CoreContext;

import org.junit.Test;

public class HttpXmlApiServletTest {

    @Test
    public void startLoadsTheContextOnTheFirstRequest() throws Exception {
        // A request to the servlet comes first, and the environment is checked only after it has
        // been served.
        assertEquals(200, WebApp.get("/api/echo").status);
        assertNotNull(CoreContext.getInstance().getEnvironment());
    }

    @Test
    public void echoReturnsTheEventOfAGet() throws Exception {
        // GET query parameters come back as fields of a single event, with EVENT_TYPE among them.
        WebApp.Response response = WebApp.get("/api/echo?EVENT_TYPE=ping&X=1");
        assertEquals(200, response.status);
        assertTrue(response.body, response.body.contains("<field name=\"EVENT_TYPE\">ping</field>"));
        assertTrue(response.body, response.body.contains("<field name=\"X\">1</field>"));
    }

    @Test
    public void echoReturnsEachEventOfAPost() throws Exception {
        // A POST with two events is echoed as two events in the same order, each keeping its own
        // fields.
        WebApp.Response response = WebApp.post("/api/echo", "<events>"
                + "<event><field name=\"EVENT_TYPE\">a</field><field name=\"N\">1</field></event>"
                + "<event><field name=\"EVENT_TYPE\">b</field><field name=\"N\">2</field></event></events>");
        assertEquals(200, response.status);
        assertEquals(2, response.body.split("<event>").length - 1);
        assertTrue(response.body, response.body.indexOf(">a<") < response.body.indexOf(">b<"));
        assertTrue(response.body, response.body.contains("<field name=\"N\">2</field>"));
    }

    @Test
    public void systemReturnsTheEnvironment() throws Exception {
        // The environment comes back as one event whose ENVIRONMENT field holds a brace-wrapped
        // map text that includes PATH.
        WebApp.Response response = WebApp.get("/api/system");
        assertEquals(200, response.status);
        assertEquals(1, response.body.split("<event>").length - 1);
        assertTrue(response.body, response.body.contains("<field name=\"ENVIRONMENT\">{"));
        assertTrue(response.body, response.body.contains("PATH="));
    }

    @Test
    public void unknownServiceFails() throws Exception {
        // An unknown service name gives status 500 and a body naming the service that was not
        // found.
        WebApp.Response response = WebApp.get("/api/nosuch");
        assertEquals(500, response.status);
        assertTrue(response.body, response.body.contains("service not found: nosuch"));
    }
}
