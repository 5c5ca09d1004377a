/*
 * Tests the catalogs of sessions through CatalogServiceWS against the shipped configuration. Each
 * test opens a session for an agent, optionally sets a subscriber, and checks which assets the
 * base, agent and subscriber catalogs contain, the access roles, the catalog XML with its summed
 * commercial terms, and the ranking of assets by dimensions. The expected asset ids and amounts
 * come from that configuration, so changing it changes these tests.
 */
package com.pellemex.sprout.catalog.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pellemex.sprout.catalog.offer.CatalogXmlDocSerializer;
import com.pellemex.sprout.catalog.ranking.AssetAttributeLookupRankingDimension;
import com.pellemex.sprout.catalog.ranking.CommercialTermsRankingDimension;
import com.pellemex.sprout.catalog.ranking.IRankingDimension;
import com.pellemex.sprout.catalog.ranking.RankedCatalog;
import com.pellemex.sprout.catalog.ranking.Ranking;
import com.pellemex.sprout.catalog.ranking.RankingDimension;
import com.pellemex.sprout.catalog.ranking.RankingList;
import com.pellemex.sprout.catalog.ranking.RankingSchema;
import com.pellemex.sprout.catalog.terms.AdditiveCommercialTerms;
import com.pellemex.sprout.catalog.terms.CommercialTermsUtils;
import com.pellemex.sprout.catalog.terms.ICommercialTermsComponent;
import com.pellemex.sprout.catalog.terms.ICommercialTermsContainer;
import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.core.service.CoreContext;
import com.pellemex.sprout.core.service.SessionService;
import com.pellemex.sprout.core.service.SessionServiceWS;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.spat.Spat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

/** The catalogs of a session through CatalogServiceWS on the shipped configuration. */
public class CatalogServiceWSTest {
    /** The bundle and form offers, open to every agent and subscriber. */
    private static final String OTHERS = "BUNDLE-DUO,BUNDLE-HOME,FORM-CONTACT,FORM-ADDRESS";

    /**
     * Getting the core context once before any test loads the configuration that the static
     * session and catalog services depend on.
     */
    @BeforeClass
    public static void loadContext() {
        CoreContext.getInstance();
    }

    /**
     * The subscriber is set only when one is given, so a session without one stands for a
     * prospect.
     */
    private static String session(String agentId, String subscriberId) {
        String id = SessionServiceWS.createSession(agentId);
        if (subscriberId != null) {
            SessionServiceWS.setSubscriberId(id, subscriberId);
        }
        return id;
    }

    private static ICatalog base() {
        // Each call opens a new agent2 session with no subscriber, so callers get the unfiltered
        // base catalog.
        return SessionService.getSession(session("agent2", null)).getCatalog("base");
    }

    private static String ids(Collection<?> assets) {
        // Each element is cast to IAsset, and the ids are joined with commas in the collection's
        // order, so the asserts also check order.
        return assets.stream().map(asset -> ((IAsset) asset).getId()).collect(Collectors.joining(","));
    }

    /** The base catalog ranked by one dimension, above the threshold 0. */
    private static RankedCatalog ranked(IRankingDimension dimension) {
        RankedCatalog ranked = new RankedCatalog();
        ranked.setBaseCatalog(base());
        ranked.setRankingDimension(dimension);
        // Each asset is ranked on the one dimension only, with a Spat whose product is the asset.
        ranked.setAssetRanker(asset -> {
            Spat spat = new Spat();
            spat.setProduct(asset);
            Ranking ranking = new Ranking();
            ranking.getRankings().put(dimension, dimension.getValue(spat));
            return ranking;
        });
        return ranked;
    }

    @Test
    public void assetsAndTheirInfo() {
        String id = session("agent2", null);
        // The base catalog lists all eight assets in the configured order.
        assertEquals("MOB-BASIC,MOB-PRO,NET-FIBRE,NET-DSL," + OTHERS, String.join(",", CatalogServiceWS.getAssets(id, "base", null)));
        assertEquals("id=MOB-PRO&name=Mobile+Pro&category_id=mobile&segment=business",
                CatalogServiceWS.getAssetInfo(id, "base", "MOB-PRO"));
        // an asset the catalog lacks has no info
        assertEquals("", CatalogServiceWS.getAssetInfo(id, "base", "NOSUCH"));
        // The agent catalog of agent1 lacks MOB-PRO, so it too gets the empty info.
        assertEquals("", CatalogServiceWS.getAssetInfo(session("agent1", null), "agent", "MOB-PRO"));
    }

    @Test
    public void agentAndSubscriberCatalogsFilterByAccess() {
        // agent1 may not sell business offers; a prospect is not served fibre
        String id = session("agent1", null);
        // The agent catalog drops MOB-PRO for agent1; the subscriber catalog, with no subscriber
        // set, also drops NET-FIBRE.
        assertEquals("MOB-BASIC,NET-FIBRE,NET-DSL," + OTHERS, String.join(",", CatalogServiceWS.getAssets(id, "agent", null)));
        assertEquals("MOB-BASIC,NET-DSL," + OTHERS, String.join(",", CatalogServiceWS.getAssets(id, "subscriber", null)));

        id = session("agent2", "sub1");
        // With sub1, the subscriber catalog keeps all eight assets: the four mobile and internet
        // offers plus the four in OTHERS.
        assertEquals(8, CatalogServiceWS.getAssets(id, "subscriber", null).length);

        // Changing the subscriber on the same session changes the subscriber catalog at once: sub2
        // loses NET-FIBRE.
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
        // MOB-PRO is outside agent1's agent catalog, so even the sell role is refused there.
        assertFalse(CatalogServiceWS.canAgentAssumeRole(agent1, "agent", "MOB-PRO", "sell"));
    }

    @Test
    public void catalogXmlHoldsOffersProductsAndSummedTerms() throws Exception {
        String id = session("agent1", null);
        String xml = CatalogServiceWS.getCatalog(id, "subscriber");
        // Two calls on the same session must give identical XML.
        assertEquals(xml, CatalogServiceWS.getCatalog(id, "subscriber"));
        // Splitting on the tag gives one more piece than there are tags: six offers, matching
        // MOB-BASIC, NET-DSL and the four in OTHERS.
        assertEquals(6, xml.split("<CatalogOffer>").length - 1);
        assertTrue(xml, xml.contains("<entry key=\"id\">P-DATA5</entry>"));
        // Mobile Basic = Voice 20 + Data 5 GB 15; the products keep their own terms
        assertTrue(xml, xml.contains("<CommercialTerms summary=\"35.00/m\""));
        assertTrue(xml, xml.contains("<CommercialTermsComponent amount=\"20.0\" months=\"0\" type=\"MONTHLY_CHARGE\"/>"));
        assertTrue(xml, xml.contains("<Category><Attributes><map><entry key=\"id\">mobile</entry>"));

        // Mobile Pro shares the Voice product: its sum is 20 + 30 and the free months
        xml = CatalogServiceWS.getCatalog(session("agent2", null), "agent");
        // Mobile Pro's summary is 20 + 30 = 50 a month plus its free months, while Mobile Basic's
        // 35 appears in the same catalog.
        assertTrue(xml, xml.contains("summary=\"50.00/m, 2 Months Free\""));
        assertTrue(xml, xml.contains("<CommercialTerms summary=\"35.00/m\""));

        // into a document of its own, with no queue set on it
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        // The serializer is given the root element, so the document needs one before serialize is
        // called.
        doc.appendChild(doc.createElement("xml"));
        CatalogXmlDocSerializer serializer = new CatalogXmlDocSerializer();
        serializer.setCatalog(base());
        // Serializing the base catalog gives all eight offers.
        assertEquals(8, serializer.serialize(doc.getDocumentElement()).getElementsByTagName("CatalogOffer").getLength());
    }

    @Test
    public void termsSummaries() {
        // half off Mobile Pro: its charges only
        AdditiveCommercialTerms terms = new AdditiveCommercialTerms();
        // The asset is cast to a terms container so that its components are what the discount
        // applies to.
        terms.setTermsContainer((ICommercialTermsContainer) base().findAssetById("MOB-PRO"));
        terms.setDiscount(0.5);
        // Worked through: Mobile Pro's monthly charge of 50 at a discount of 0.5 gives 25.00/m.
        assertEquals("25.00/m", CommercialTermsUtils.getTechnicalSummary(terms, ICommercialTermsComponent.T_MONTHLY_CHARGE));
    }

    @Test
    public void rankingValuesCompareAsNumbers() {
        // the months (an Integer) of free months against the threshold
        CommercialTermsRankingDimension freeMonths = new CommercialTermsRankingDimension();
        freeMonths.setType(ICommercialTermsComponent.T_FREE_MONTHS);
        freeMonths.setField(CommercialTermsRankingDimension.FIELD_MONTHS);
        // Only MOB-PRO and BUNDLE-DUO have free months above the threshold 0, and they keep their
        // base order.
        assertEquals("MOB-PRO,BUNDLE-DUO", ids(ranked(freeMonths).getAssets()));

        // a looked-up segment, with no value for the other segments
        AssetAttributeLookupRankingDimension business = new AssetAttributeLookupRankingDimension();
        business.setAttribute("segment");
        // Only the business segment has a value in the table; assets of other segments get none
        // and drop out, leaving MOB-PRO.
        business.setTable(Map.<String, Comparable>of("business", 1.0));
        assertEquals("MOB-PRO", ids(ranked(business).getAssets()));

        // a dimension with a value for the internet offers only
        RankingDimension internet = new RankingDimension() {
            public Comparable getValue(ISpat spat) {
                return spat.getProduct().getId().startsWith("NET") ? 30.0 : null;
            }
        };
        RankingSchema schema = new RankingSchema();
        schema.setRankingDimensions(List.<IRankingDimension>of(internet));
        RankingList list = new RankingList();
        list.setRankingSchema(schema);
        list.setRankedObjects(new ArrayList<Object>(base().getAssets()));
        list.rank(new Spat());
        // The expected order puts the assets without a value first, in base order, and the two NET
        // offers with 30.0 last.
        assertEquals("MOB-BASIC,MOB-PRO," + OTHERS + ",NET-FIBRE,NET-DSL", ids(list.getRankingOrders().get(internet)));
    }
}
