/*
 * Records two service invocations in one log, renders the log document as text through XmlService
 * and checks it, then clears the log. The expected text requires the newest invocation first,
 * arguments named by parameter, a null argument marked is-null and a list result written as value
 * elements.
 */
package com.pellemex.sprout.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The service-invocation log, read back as XML text. */
public class LogServiceTest {

    @Test
    public void invocationsAreLoggedNewestFirstAndCleared() {
        LogService log = new LogService();
        // This first call gets index 0, and its third argument is null, so the log must write it
        // as an is-null element rather than as text.
        log.logServiceInvocation("log-1", "ICatalogService", "getAssets",
                new Object[] {"log-1", "base", null}, Arrays.asList("MOB-BASIC", "NET-DSL"));
        log.logServiceInvocation("log-1", "ISubscriberProfileService", "getItemValue",
                new Object[] {"log-1", "/customer/name"}, "Ann Lee");

        String xml = new XmlService().getDocumentAsString(log.getLogDocument("log-1"));
        // Matched as one run so that order is checked as well: index 1, the later call, comes
        // before index 0. The names sessionId and itemPath are not passed in the call, so the log
        // supplies them itself.
        assertTrue(xml, xml.contains("<xml><ServiceInvocation index=\"1\" method=\"getItemValue\" service=\"ISubscriberProfileService\">"
                + "<Argument class=\"String\" name=\"sessionId\">log-1</Argument>"
                + "<Argument class=\"String\" name=\"itemPath\">/customer/name</Argument>"
                + "<Result class=\"String\">Ann Lee</Result></ServiceInvocation>"
                + "<ServiceInvocation index=\"0\" method=\"getAssets\""));
        assertTrue(xml, xml.contains("<Argument is-null=\"true\" name=\"parameters\"/>"));
        assertTrue(xml, xml.contains("<list><value>MOB-BASIC</value><value>NET-DSL</value></list>"));
        // A log id that was never written yields a document whose root has no children, rather
        // than failing.
        assertEquals(0, new LogService().getLogDocument("log-2").getDocumentElement().getChildNodes().getLength());

        log.clear("log-1");
        // The regex strips any XML declaration, so only the now empty root element is compared.
        assertEquals("<xml/>", new XmlService().getDocumentAsString(log.getLogDocument("log-1")).replaceAll("<\\?.*\\?>", ""));
    }
}
