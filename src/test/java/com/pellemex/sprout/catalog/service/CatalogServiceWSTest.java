package com.pellemex.sprout.catalog.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pellemex.sprout.core.service.CoreContext;
import com.pellemex.sprout.core.service.SessionServiceWS;

import org.junit.BeforeClass;
import org.junit.Test;

/** The catalogs of a session through CatalogServiceWS on the shipped configuration. */
public class CatalogServiceWSTest {
    /** The bundle and form offers, open to every agent and subscriber. */
    private static final String OTHERS = "BUNDLE-DUO,BUNDLE-HOME,FORM-CONTACT,FORM-ADDRESS";

    @BeforeClass
    public static void loadContext() {
        CoreContext.getInstance();
    }

    private static String session(String agentId, String subscriberId) {
        String id = SessionServiceWS.createSession(agentId);
        if (subscriberId != null) {
            SessionServiceWS.setSubscriberId(id, subscriberId);
        }
        return id;
    }

    @Test
    public void assetsAndTheirInfo() {
        String id = session("agent2", null);
        assertEquals("MOB-BASIC,MOB-PRO,NET-FIBRE,NET-DSL," + OTHERS, String.join(",", CatalogServiceWS.getAssets(id, "base", null)));
        assertEquals("id=MOB-PRO&name=Mobile+Pro&category_id=mobile&segment=business",
                CatalogServiceWS.getAssetInfo(id, "base", "MOB-PRO"));
    }

    @Test
    public void agentAndSubscriberCatalogsFilterByAccess() {
        // agent1 may not sell business offers; a prospect is not served fibre
        String id = session("agent1", null);
        assertEquals("MOB-BASIC,NET-FIBRE,NET-DSL," + OTHERS, String.join(",", CatalogServiceWS.getAssets(id, "agent", null)));
        assertEquals("MOB-BASIC,NET-DSL," + OTHERS, String.join(",", CatalogServiceWS.getAssets(id, "subscriber", null)));

        id = session("agent2", "sub1");
        assertEquals(8, CatalogServiceWS.getAssets(id, "subscriber", null).length);

        SessionServiceWS.setSubscriberId(id, "sub2");
        assertEquals("MOB-BASIC,MOB-PRO,NET-DSL," + OTHERS, String.join(",", CatalogServiceWS.getAssets(id, "subscriber", null)));
    }

    @Test
    public void accessRulesDecideTheRoles() {
        String agent1 = session("agent1", null);
        String agent2 = session("agent2", "sub1");
        assertFalse(CatalogServiceWS.canAgentAssumeRole(agent1, "base", "MOB-PRO", "sell"));
        assertTrue(CatalogServiceWS.canAgentAssumeRole(agent2, "base", "MOB-PRO", "sell"));
        assertTrue(CatalogServiceWS.canAgentAssumeRole(agent1, "base", "MOB-BASIC", "sell"));
        assertTrue(CatalogServiceWS.canSubscriberAssumeRole(agent2, "base", "NET-FIBRE", "service"));
        assertFalse(CatalogServiceWS.canSubscriberAssumeRole(agent1, "base", "NET-FIBRE", "service"));
        // an unknown role, or an asset outside the catalog, gives no access
        assertFalse(CatalogServiceWS.canAgentAssumeRole(agent2, "base", "MOB-BASIC", "nosuch"));
        assertFalse(CatalogServiceWS.canAgentAssumeRole(agent1, "agent", "MOB-PRO", "sell"));
    }

    @Test
    public void catalogXmlHoldsOffersProductsAndSummedTerms() {
        String id = session("agent1", null);
        String xml = CatalogServiceWS.getCatalog(id, "subscriber");
        assertEquals(xml, CatalogServiceWS.getCatalog(id, "subscriber"));
        assertEquals(6, xml.split("<CatalogOffer>").length - 1);
        assertTrue(xml, xml.contains("<entry key=\"id\">P-DATA5</entry>"));
        // Mobile Basic = Voice 20 + Data 5 GB 15; the products keep their own terms
        assertTrue(xml, xml.contains("<CommercialTerms summary=\"35.00/m\""));
        assertTrue(xml, xml.contains("<CommercialTermsComponent amount=\"20.0\" months=\"0\" type=\"MONTHLY_CHARGE\"/>"));
        assertTrue(xml, xml.contains("<Category><Attributes><map><entry key=\"id\">mobile</entry>"));

        // Mobile Pro shares the Voice product: its sum is 20 + 30 and the free months
        xml = CatalogServiceWS.getCatalog(session("agent2", null), "agent");
        assertTrue(xml, xml.contains("summary=\"50.00/m, 2 Months Free\""));
        assertTrue(xml, xml.contains("<CommercialTerms summary=\"35.00/m\""));
    }
}
