/*
 * Takes the RulesModules deployment manager from the core bean factory and validates a rule file
 * and a file without the rule. It then deploys the rule and checks the manager's listing, stored
 * content and data version, along with the /api/rules answer before and after. Undeploy runs in a
 * finally block, so the rule is removed even when an assertion fails, and the last checks confirm
 * that the rule no longer answers.
 */
package com.pellemex.sprout.processing.deploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pellemex.sprout.WebApp;
import com.pellemex.sprout.core.service.CoreContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** Deploys a rule into the shipped rules folder through the manager /api/rules uses, then takes it away again. */
public class FolderDeploymentManagerTest {

    /**
     * A Spring beans root element with its schema declared, where %s takes the bean definitions.
     */
    private static final String BEANS = "<beans xmlns=\"http://www.springframework.org/schema/beans\" "
            + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.springframework.org/schema/beans "
            + "http://www.springframework.org/schema/beans/spring-beans.xsd\">%s</beans>";

    /**
     * A priority-1 rule that matches events of type deployed and answers with a free-form event of
     * type answered. The test first requires that no answered comes back for that type, so any
     * later answered can only come from this rule.
     */
    private static final String RULE = String.format(BEANS, "<bean id=\"rule\" class=\"com.pellemex.sprout.core.criteria.CriteriaRule\">"
            + "<property name=\"priority\"><value type=\"java.lang.Integer\">1</value></property>"
            + "<property name=\"ifPart\"><bean class=\"com.pellemex.sprout.core.event.EventCriteria\">"
            + "<property name=\"eventType\" value=\"deployed\"/></bean></property>"
            + "<property name=\"thenPart\"><bean class=\"com.pellemex.sprout.core.event.FreeFormEvent\">"
            + "<property name=\"eventType\" value=\"answered\"/></bean></property></bean>");

    private static InputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Sends one event of type deployed through the web API and returns the XML body, failing
     * unless the status is 200.
     */
    private static String rulesAnswer() throws Exception {
        WebApp.Response response = WebApp.get("/api/rules?EVENT_TYPE=deployed");
        assertEquals(response.body, 200, response.status);
        return response.body;
    }

    @Test
    public void deployedRuleIsListedValidatedAnsweredAndGoneAfterUndeploy() throws Exception {
        assertFalse(rulesAnswer().contains("answered"));
        @SuppressWarnings("unchecked")
        IDeploymentManager<Object> rules = CoreContext.getInstance().getBeanFactory().getBean("RulesModules", IDeploymentManager.class);

        // Validation deploys nothing. A beans file lacking the rule bean fails with the message
        // rule bean missing.
        rules.validateModule("deployed.xml", stream(RULE));
        try {
            rules.validateModule("empty.xml", stream(String.format(BEANS, "")));
            fail("validated a file without the rule bean");
        }
        catch (RuntimeException e) {
            assertEquals("rule bean missing", e.getMessage());
        }

        // The data version changes on deploy and again on refreshModules, so a change can be
        // detected by comparing versions.
        String version = rules.getDataVersion();
        rules.deployModule("deployed.xml", stream(RULE), true);
        try {
            assertNotEquals(version, rules.getDataVersion());
            assertTrue(rules.listModules().contains("deployed"));
            // The module is known by its file name without .xml. It keeps the original filename
            // and the content type text/xml, and writes back exactly the bytes that were deployed.
            IDeployedModule module = rules.getModule("deployed");
            assertEquals("deployed.xml", module.getFilename());
            assertEquals("text/xml", module.getContentType());
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            module.writeContent(content);
            assertEquals(RULE, content.toString(StandardCharsets.UTF_8));
            // The deployed rule takes effect at once, and the same request now returns an event of
            // type answered.
            assertTrue(rulesAnswer().contains("<field name=\"EVENT_TYPE\">answered</field>"));

            version = rules.getDataVersion();
            rules.refreshModules();
            assertNotEquals(version, rules.getDataVersion());
            assertTrue(rulesAnswer().contains("answered"));
        }
        finally {
            rules.undeployModule("deployed");
        }
        // After undeploy the module is gone from the list and the rule no longer answers.
        assertFalse(rules.listModules().contains("deployed"));
        assertFalse(rulesAnswer().contains("answered"));
    }
}
