/*
 * Reads and writes subscriber profile items through SubscriberProfileService, using sessions bound
 * to sub1 or left as prospects. Items are addressed by slash paths. Folder calls return values or
 * labels keyed by the path below the folder, in the order the tests assert. Written strings are
 * converted into each item's type, for example "042" becomes 42 and "" clears a value. Error
 * messages and SubscriberProfileFieldCriteria are checked against the same profile.
 */
package com.pellemex.sprout.subscriber.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pellemex.sprout.core.population.Subscriber;
import com.pellemex.sprout.core.service.CoreContext;
import com.pellemex.sprout.core.service.SessionService;
import com.pellemex.sprout.core.service.SessionServiceWS;
import com.pellemex.sprout.core.service.XmlService;
import com.pellemex.sprout.subscriber.profile.ISubscriberProfile;
import com.pellemex.sprout.subscriber.profile.SubscriberProfileFieldCriteria;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** The subscriber profile through SubscriberProfileService on the shipped configuration. */
public class SubscriberProfileServiceTest {
    private final SubscriberProfileService service = new SubscriberProfileService();

    @BeforeClass
    public static void loadContext() {
        CoreContext.getInstance();
    }

    private static ISubscriberProfile profile() {
        // The profile comes from the service environment rather than from a session, so it is the
        // definition shared by all sessions.
        return SessionService.getServiceEnvironment(ISubscriberProfileServiceEnvironment.class).getSubscriberProfile();
    }

    @Test
    public void itemsOfAKnownSubscriber() {
        String id = SessionServiceWS.createSession("agent2");
        SessionServiceWS.setSubscriberId(id, "sub1");
        assertEquals("Monthly spend", service.getItemLabel(id, "/usage/spend"));
        assertEquals("Ann Lee", service.getItemValue(id, "/customer/name"));
        // scripted from the spend item, and a bean picked by the PLAN attribute
        assertEquals("510.0", service.getItemValue(id, "/usage/yearly"));
        String plan = new XmlService().getDocumentAsString(service.getItemValueAsDocument(id, "/usage/plan"));
        assertTrue(plan, plan.contains("<entry key=\"id\">MOB-BASIC</entry>"));
        // A plain attribute item such as the name has no document form, so the call returns null.
        assertNull(service.getItemValueAsDocument(id, "/customer/name"));
    }

    @Test
    public void foldersAreWalkedRecursively() {
        String id = SessionServiceWS.createSession(null);
        // Walking "/" visits every nested folder. Keys are relative paths such as customer/name.
        Map<String, String> values = service.getFolderItemsValues(id, "/");
        assertEquals("[customer/name, customer/age, customer/status, address/country, address/area, "
                + "usage/spend, usage/yearly, usage/plan]", values.keySet().toString());
        // The prospect's defaults are status Prospect, country Canada and no plan.
        assertEquals("Prospect", values.get("customer/status"));
        assertEquals("Canada", values.get("address/country"));
        assertNull(values.get("usage/plan"));
        // Labels are keyed by the item name below the given folder.
        assertEquals("{name=Name, age=Age, status=Status}", service.getFolderItemsLabels(id, "/customer").toString());
    }

    @Test
    public void valuesAreWrittenInTheirTypes() {
        String id = SessionServiceWS.createSession(null);
        Map<String, String> values = new LinkedHashMap<String, String>();
        values.put("customer/name", "Cy Ng");
        values.put("customer/age", "042");
        values.put("usage/spend", "20");
        service.setFolderItemsValues(id, "/", values);
        // "042" is stored as the number 42, and status keeps its default.
        assertEquals("{name=Cy Ng, age=42, status=Prospect}", service.getFolderItemsValues(id, "/customer").toString());
        assertEquals("240.0", service.getItemValue(id, "/usage/yearly"));

        // An empty string clears the value, so it reads back as null.
        service.setItemValue(id, "/customer/name", "");
        assertNull(service.getItemValue(id, "/customer/name"));
        // A non-numeric age fails with NumberFormatException, raised during the type conversion.
        assertThrows(NumberFormatException.class, () -> service.setItemValue(id, "/customer/age", "old"));
        // only attribute items store a value
        service.setItemValue(id, "/usage/yearly", "1");
        assertEquals("240.0", service.getItemValue(id, "/usage/yearly"));
    }

    @Test
    public void unknownPathsAndSessionsFail() {
        String id = SessionServiceWS.createSession(null);
        assertEquals("no such item: /customer/nosuch",
                assertThrows(RuntimeException.class, () -> service.getItemValue(id, "/customer/nosuch")).getMessage());
        assertEquals("item is not a folder: /customer/name",
                assertThrows(RuntimeException.class, () -> service.getFolderItemsValues(id, "/customer/name")).getMessage());
        assertEquals("no such session: x",
                assertThrows(RuntimeException.class, () -> service.getItemValue("x", "/customer/name")).getMessage());
        // A folder item's value type rejects folding the string "x".
        assertThrows(RuntimeException.class, () -> profile().getItem("/customer").getValueType().foldIntoType("x"));
    }

    @Test
    public void fieldCriteriaWithNegativeLogic() {
        // with neither regex nor expression: "has no name"
        SubscriberProfileFieldCriteria noName = new SubscriberProfileFieldCriteria();
        noName.setSubscriberProfile(profile());
        noName.setItemPath("/customer/name");
        noName.setNegativeLogic(true);
        Subscriber named = new Subscriber("s1");
        named.getAttributesMap().put("NAME", "Ann Lee");
        // The item path reads the subscriber's NAME attribute, so a subscriber with a name fails
        // the negated test and one without a name passes it.
        assertFalse(noName.matches(named));
        assertTrue(noName.matches(new Subscriber("s2")));
    }
}
