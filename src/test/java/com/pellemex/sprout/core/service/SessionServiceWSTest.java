/*
 * Exercises the static SessionServiceWS calls over a session's life: create, health check, agent
 * and subscriber lookup, reset and close, plus the errors for unknown ids. A class-level setup
 * loads the CoreContext singleton and requires its environment to be a SellingServiceEnvironment
 * before any test runs. One test runs this class's main in a separate JVM to check that a context
 * which cannot load ends that process with status 1.
 */
package com.pellemex.sprout.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pellemex.sprout.core.utils.QueryStringUtils;
import com.pellemex.sprout.selling.service.SellingServiceEnvironment;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** Sessions through SessionServiceWS on the shipped configuration. */
public class SessionServiceWSTest {

    /**
     * Calling getInstance here loads the context before the first test, and the assertion fails
     * the whole class if another environment type is configured.
     */
    @BeforeClass
    public static void loadContext() {
        assertTrue(CoreContext.getInstance().getEnvironment() instanceof SellingServiceEnvironment);
    }

    @Test
    public void sessionLifeCycle() {
        String id = SessionServiceWS.createSession("agent2");
        assertTrue(SessionServiceWS.checkSessionHealth(id));
        assertEquals("agent2", SessionServiceWS.getAgentId(id));
        // Session info is a query string, and decoding it gives a map whose id entry must equal
        // the id createSession returned.
        Map<String, String> info = QueryStringUtils.decode(SessionServiceWS.getSessionInfo(id));
        assertEquals(id, info.get("id"));

        // A new session already has a subscriber id before any is set, and reset must give one
        // that differs from both the set id and that first one.
        String prospect = SessionServiceWS.getSubscriberId(id);
        SessionServiceWS.setSubscriberId(id, "sub2");
        assertEquals("sub2", SessionServiceWS.getSubscriberId(id));
        SessionServiceWS.resetSubscriberId(id);
        String next = SessionServiceWS.getSubscriberId(id);
        assertNotEquals("sub2", next);
        assertNotEquals(prospect, next);

        // Closing does not throw, but afterwards the id no longer reports as healthy.
        SessionServiceWS.closeSession(id);
        assertFalse(SessionServiceWS.checkSessionHealth(id));
    }

    @Test
    public void sessionWithoutAgent() {
        // A null agent is accepted and reads back as null.
        String id = SessionServiceWS.createSession(null);
        assertNull(SessionServiceWS.getAgentId(id));
        // Info keys come in a fixed order, with id first and sequenceNumber next.
        assertTrue(SessionServiceWS.getSessionInfo(id).startsWith("id=" + id + "&sequenceNumber="));

        // With the service environment cleared, a new session must still yield a subscriber id.
        // The finally block restores the context's environment so that later tests see it again.
        SessionService.setServiceEnvironment(null);
        try {
            assertNotNull(SessionServiceWS.getSubscriberId(SessionServiceWS.createSession(null)));
        } finally {
            SessionService.setServiceEnvironment(CoreContext.getInstance().getEnvironment());
        }
    }

    /** Loads the context as a start does. */
    public static void main(String[] args) {
        // Serves as the entry point of the child process started below, and loading the context is
        // all it does.
        CoreContext.getInstance();
    }

    @Test
    public void aContextThatCannotLoadFailsTheStart() throws Exception {
        // Starts a fresh JVM with the same Java home and class path, so the context singleton is
        // loaded anew there instead of being reused from this process.
        ProcessBuilder start = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), SessionServiceWSTest.class.getName());
        // CORE_PROPERTIES names a properties file that does not exist. The child's output must
        // mention that path, and its exit code must be 1.
        start.environment().put("CORE_PROPERTIES", "no/such.properties");
        Process process = start.redirectErrorStream(true).start();
        // Stderr is merged into stdout and read to the end before waitFor, so the child cannot
        // block on a full pipe.
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(output, 1, process.waitFor());
        assertTrue(output, output.contains("no/such.properties"));
    }

    @Test
    public void unknownIdsFail() {
        // Each unknown id fails with a RuntimeException whose message names the kind of id and the
        // value. The exception is checkSessionHealth, which answers false instead of throwing.
        String id = SessionServiceWS.createSession(null);
        assertEquals("no such agent: nobody",
                assertThrows(RuntimeException.class, () -> SessionServiceWS.createSession("nobody")).getMessage());
        assertEquals("no such subscriber: sub9",
                assertThrows(RuntimeException.class, () -> SessionServiceWS.setSubscriberId(id, "sub9")).getMessage());
        assertEquals("no such session: x",
                assertThrows(RuntimeException.class, () -> SessionServiceWS.getSessionInfo("x")).getMessage());
        assertFalse(SessionServiceWS.checkSessionHealth("x"));
    }
}
