/*
 * Exercises NextBestActionAdvisorService on the configuration loaded by CoreContext, using
 * sessions opened for an agent and, when given, bound to a subscriber. Each test requests action
 * pins with a query-string of parameters that picks an advisor (cart, form, matrix or the default
 * modular one) and its limits. It then reads each pin back, always with the session it came from,
 * through the service's info, attribute, document, form, cart and ranking calls. The static
 * helpers and the shared service are also imported by ServiceCartServiceTest.
 */
package com.pellemex.sprout.selling.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.core.population.Subscriber;
import com.pellemex.sprout.core.service.CoreContext;
import com.pellemex.sprout.core.service.SessionService;
import com.pellemex.sprout.core.service.SessionServiceWS;
import com.pellemex.sprout.core.service.XmlService;
import com.pellemex.sprout.core.spat.IHasSpat;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.spat.Spat;
import com.pellemex.sprout.selling.nba.FormLookupNextBestActionAdvisor;
import com.pellemex.sprout.selling.nba.ResultConstrains;
import com.pellemex.sprout.selling.nba.ServiceCartNextBestActionAdvisor;
import com.pellemex.sprout.selling.profile.AssetListFromAttributeProfileItem;
import com.pellemex.sprout.selling.spat.ISellingSpat;
import com.pellemex.sprout.selling.spat.SellingSpat;
import com.pellemex.sprout.subscriber.service.SubscriberProfileService;

import java.io.StringReader;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/** Next best actions of each advisor of the shipped configuration. */
public class NextBestActionAdvisorServiceTest {
    /**
     * One service instance is shared by every test here and by ServiceCartServiceTest. Tests keep
     * their state apart by opening a fresh session each time rather than by resetting this object.
     */
    static final NextBestActionAdvisorService NBA = new NextBestActionAdvisorService();

    /**
     * Runs once before any test, so the context is in place before the first session is created.
     * The call is made only for its side effect, and the returned instance is ignored.
     */
    @BeforeClass
    public static void loadContext() {
        CoreContext.getInstance();
    }

    /**
     * Opens a session for "agent2". A null subscriberId leaves the session unbound, and later
     * tests rely on that: such a prospect is offered no fibre and is asked for the age and area
     * forms.
     */
    static String session(String subscriberId) {
        String id = SessionServiceWS.createSession("agent2");
        if (subscriberId != null) {
            SessionServiceWS.setSubscriberId(id, subscriberId);
        }
        return id;
    }

    /**
     * The event string is always "EVENT_TYPE=nba". Parameters are "&"-joined key=value pairs such
     * as advisor, form-id, maxResultSize, valueThreshold, get-ranking-list or continuation. An
     * empty string selects the default advisor.
     */
    static List<String> actions(String session, String parameters) {
        return NBA.getNextBestActions(session, "EVENT_TYPE=nba", parameters);
    }

    /** The value of one info key for each pin, in order. */
    static List<String> infos(String session, List<String> pins, String key) {
        // The result keeps the order of the pins, so comparing toString() output checks the
        // ranking order as well. A key an action lacks yields a null entry, as with OfferId for
        // actions that carry no offer.
        List<String> values = new LinkedList<String>();
        for (String pin : pins) {
            values.add(NBA.getNextActionInfo(session, pin).get(key));
        }
        return values;
    }

    /**
     * Returns the first pin whose info value for key equals value. If no pin matches, indexOf
     * gives -1 and pins.get throws, so the test fails at this point rather than carrying a null
     * forward.
     */
    static String pin(String session, List<String> pins, String key, String value) {
        return pins.get(infos(session, pins, key).indexOf(value));
    }

    /**
     * Serialises through XmlService, so assertions compare the service's own text form, including
     * its attribute order.
     */
    static String xml(Document doc) {
        return new XmlService().getDocumentAsString(doc);
    }

    /**
     * Builds the FormData document from alternating name/value arguments, so the count of
     * arguments must be even. For example, formData("age", "27") gives <xml><FormData><FieldData
     * name="age">27</FieldData></FormData></xml>. Names and values are inserted without escaping,
     * so they must contain no XML special characters.
     */
    static Document formData(String... nameValues) throws Exception {
        StringBuilder sb = new StringBuilder("<xml><FormData>");
        for (int n = 0; n < nameValues.length; n += 2) {
            sb.append("<FieldData name=\"" + nameValues[n] + "\">" + nameValues[n + 1] + "</FieldData>");
        }
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(sb + "</FormData></xml>")));
    }

    @Test
    public void eachAdvisorGivesItsActions() {
        String id = session("sub1");
        // carts ranked by their monthly charge: Home bundle 65 before Mobile duo 85 (catalog order is the other way)
        List<String> pins = actions(id, "advisor=cart");
        assertEquals("[Home bundle, Mobile duo]", infos(id, pins, "Label").toString());
        assertEquals("[MONTHLY_CHARGE=65.00, MONTHLY_CHARGE=85.00]", infos(id, pins, "Value").toString());

        // The form advisor yields one action for each of FORM-CONTACT and FORM-ADDRESS. It yields
        // none for MOB-BASIC, which is an offer id elsewhere in these tests rather than a form id.
        assertEquals("[true]", infos(id, actions(id, "advisor=form&form-id=FORM-CONTACT"), "HasForm").toString());
        assertEquals(1, actions(id, "advisor=form&form-id=FORM-ADDRESS").size());
        assertEquals(0, actions(id, "advisor=form&form-id=MOB-BASIC").size());

        // offers ranked by their own monthly charge; ties keep the matrix order
        List<String> offers = actions(id, "advisor=matrix");
        // MOB-PRO and NET-FIBRE tie at 50.00, and MOB-PRO comes first.
        assertEquals("[NET-DSL, MOB-BASIC, MOB-PRO, NET-FIBRE]", infos(id, offers, "OfferId").toString());
        assertEquals("[MONTHLY_CHARGE=30.00, MONTHLY_CHARGE=35.00, MONTHLY_CHARGE=50.00, MONTHLY_CHARGE=50.00]",
                infos(id, offers, "Value").toString());

        // the default advisor is the modular one; actions without terms count as 0 and come first
        assertEquals("[GenericNextAction, PromoteRankingSchemaNextAction, IntroduceFormNextAction, PromoteOfferNextAction, "
                + "PromoteOfferNextAction, PromoteOfferNextAction]", infos(id, actions(id, ""), "SimpleName").toString());

        // An unknown advisor name fails with a RuntimeException whose message repeats the name.
        assertEquals("no such advisor: x",
                assertThrows(RuntimeException.class, () -> actions(id, "advisor=x")).getMessage());
    }

    /**
     * The advisors are called directly, with null for everything but the catalog, so their results
     * can come only from the constraints set through setDefaultConstrains. A single
     * ResultConstrains carries both form-id and cart-id and serves both advisors, and each advisor
     * yields one action.
     */
    @Test
    public void advisorsFallBackOnTheirDefaultConstraints() {
        ICatalog catalog = SessionService.getSession(session("sub1")).getCatalog("subscriber");
        ResultConstrains defaults = new ResultConstrains();
        defaults.addParameter("form-id", "FORM-CONTACT");
        defaults.addParameter("cart-id", "BUNDLE-HOME");
        FormLookupNextBestActionAdvisor form = new FormLookupNextBestActionAdvisor();
        form.setDefaultConstrains(defaults);
        assertEquals(1, form.getNextBestActions(null, catalog, null, null, null).size());
        ServiceCartNextBestActionAdvisor cart = new ServiceCartNextBestActionAdvisor();
        cart.setDefaultConstrains(defaults);
        assertEquals(1, cart.getNextBestActions(null, catalog, null, null, null).size());
    }

    /** A subscriber that lends its own plain spat. */
    static class SpatSubscriber extends Subscriber implements IHasSpat {
        final Spat spat = new Spat();

        SpatSubscriber(String id) {
            super(id);
        }

        public ISpat getSpat() {
            return spat;
        }
    }

    @Test
    public void sellingSpatOfASubscriber() {
        Subscriber plain = new Subscriber("sub9");
        assertEquals(plain, SellingSpat.createSpat(plain).getSubscriber());
        SpatSubscriber lending = new SpatSubscriber("sub8");
        lending.spat.setTime(new Date(0));
        ISellingSpat spat = SellingSpat.createSpat(lending);
        assertEquals(new Date(0), spat.getTime());
        assertEquals(lending, spat.getSubscriber());
    }

    /**
     * The item reads offer ids from the subscriber attribute named by setAttribute, split on the
     * separator, and answers with a catalog of the matching assets drawn from the spat's session
     * catalog. The attribute "MOB-BASIC,NET-DSL" therefore gives 2 assets.
     */
    @Test
    public void assetListProfileItemIsACatalog() {
        SellingSpat spat = new SellingSpat();
        spat.setSubscriber(new Subscriber("sub9"));
        spat.setCatalog(SessionService.getSession(session("sub1")).getCatalog("subscriber"));
        AssetListFromAttributeProfileItem item = new AssetListFromAttributeProfileItem();
        item.setAttribute("OFFERS");
        item.setIdSeperator(",");
        // without the attribute no offer is listed
        assertEquals(0, ((ICatalog) item.getValue(spat)).getAssets().size());
        spat.getSubscriber().getAttributesMap().put("OFFERS", "MOB-BASIC,NET-DSL");
        assertEquals(2, ((ICatalog) item.getValue(spat)).getAssets().size());
    }

    @Test
    public void resultSizeAndThresholdAreHonoured() {
        String id = session("sub1");
        // With maxResultSize=1 the cart advisor keeps Mobile duo, not Home bundle, which heads the
        // full list. A valueThreshold of 2 leaves no cart at all.
        assertEquals("[Mobile duo]", infos(id, actions(id, "advisor=cart&maxResultSize=1"), "Label").toString());
        assertEquals(0, actions(id, "advisor=cart&valueThreshold=2").size());
        // the matrix keeps the ties of its last place
        assertEquals("[MOB-BASIC, MOB-PRO]", infos(id, actions(id, "advisor=matrix&maxResultSize=1"), "OfferId").toString());
    }

    /**
     * The thresholds bracket the cell sums: 2.2 lies between the internet score of 1 and the
     * mobile score of 2.5, so only the two mobile offers remain. 2.6 lies above every score, so
     * nothing remains.
     */
    @Test
    public void matrixValuesAnOfferByTheSumOfItsCells() {
        // sub1 is 34 and urban: mobile offers score 2 (mobile,young) + 0.5 (mobile,urban), internet offers 1
        String id = session("sub1");
        assertEquals("[MOB-BASIC, MOB-PRO]", infos(id, actions(id, "advisor=matrix&valueThreshold=2.2"), "OfferId").toString());
        assertEquals(0, actions(id, "advisor=matrix&valueThreshold=2.6").size());
        // sub2 is 61 and rural: no cell applies
        assertEquals(0, actions(session("sub2"), "advisor=matrix").size());
    }

    @Test
    public void modularCandidatesFollowTheSessionCatalog() {
        // the catalog tag query "internet": a prospect is not served fibre
        String prospect = session(null);
        // The three leading nulls are the generic, ranking-schema and form actions, which carry no
        // OfferId, in the order the default advisor lists them.
        assertEquals("[null, null, null, NET-DSL, MOB-BASIC]", infos(prospect, actions(prospect, ""), "OfferId").toString());
        String id = session("sub1");
        assertEquals("[null, null, null, NET-DSL, MOB-BASIC, NET-FIBRE]", infos(id, actions(id, ""), "OfferId").toString());
    }

    /**
     * The ranking-schema action's document holds a Continuation element. Passing that action's pin
     * back as continuation= yields the next set of actions: two without an offer, then NET-DSL
     * twice, MOB-BASIC and NET-FIBRE.
     */
    @Test
    public void continuationStepsTheStepper() {
        String id = session("sub1");
        String first = pin(id, actions(id, ""), "SimpleName", "PromoteRankingSchemaNextAction");
        assertTrue(xml(NBA.getNextActionDocument(id, first)).contains("<Continuation class="));
        List<String> pins = actions(id, "continuation=" + first);
        assertEquals("[null, null, NET-DSL, NET-DSL, MOB-BASIC, NET-FIBRE]", infos(id, pins, "OfferId").toString());
    }

    /**
     * Walks the form dialogue of a prospect session, from the age form through the area form to a
     * service cart. Each answer is stored with setNextActionFormData before the same pin is used
     * as the continuation.
     */
    @Test
    public void sellingCriteriaDialogueEndsInACart() throws Exception {
        String id = session(null);
        String ageForm = pin(id, actions(id, ""), "SimpleName", "IntroduceFormNextAction");
        assertTrue(xml(NBA.getNextActionForm(id, ageForm)).contains("<FieldDef label=\"Age\" name=\"/customer/age\"/></SectionDef>"));
        // Storing an age of 30 is what makes the continuation from this pin offer the area form
        // next.
        NBA.setNextActionFormData(id, ageForm, formData("/customer/age", "30"));

        // adults are asked for their area next; the same pin continues the same way twice
        String areaForm = pin(id, actions(id, "continuation=" + ageForm), "SimpleName", "IntroduceFormNextAction");
        String again = pin(id, actions(id, "continuation=" + ageForm), "SimpleName", "IntroduceFormNextAction");
        assertEquals(xml(NBA.getNextActionForm(id, areaForm)), xml(NBA.getNextActionForm(id, again)));
        assertTrue(xml(NBA.getNextActionForm(id, areaForm)).contains("name=\"/address/area\"><Attributes><Options>"));
        // Answering "rural" leads to a cart with both mobile offers and DSL but no fibre,
        // summarised as 115.00/m, 2 Months Free.
        NBA.setNextActionFormData(id, areaForm, formData("/address/area", "rural"));

        List<String> pins = actions(id, "continuation=" + areaForm);
        String cart = xml(NBA.getNextActionServiceCart(id, pin(id, pins, "SimpleName", "PromoteServiceCartNextAction")));
        assertTrue(cart, cart.contains("label=\"Mobile Basic\"") && cart.contains("label=\"Mobile Pro\"") && cart.contains("label=\"DSL Internet\""));
        assertTrue(cart, !cart.contains("Fibre") && cart.contains("<CommercialTerms summary=\"115.00/m, 2 Months Free\""));

        // under 18 the area is not asked: the cart follows at once, without the internet offers
        id = session(null);
        ageForm = pin(id, actions(id, ""), "SimpleName", "IntroduceFormNextAction");
        // With an age of 15 the continuation goes straight to the cart, and that cart holds Mobile
        // Pro and no internet offer.
        NBA.setNextActionFormData(id, ageForm, formData("/customer/age", "15"));
        pins = actions(id, "continuation=" + ageForm);
        cart = xml(NBA.getNextActionServiceCart(id, pin(id, pins, "SimpleName", "PromoteServiceCartNextAction")));
        assertTrue(cart, cart.contains("label=\"Mobile Pro\"") && !cart.contains("Internet"));
    }

    @Test
    public void actionInfoAttributesAndDocument() {
        String id = session("sub1");
        String cart = pin(id, actions(id, "advisor=cart"), "Label", "Home bundle");
        // The last argument is a default: an attribute the action lacks, such as "nosuch", returns
        // "-" instead.
        assertEquals("Home bundle", NBA.getNextActionAttribute(id, cart, "name", "-"));
        assertEquals("-", NBA.getNextActionAttribute(id, cart, "nosuch", "-"));

        List<String> pins = actions(id, "");
        String offer = pin(id, pins, "OfferId", "MOB-BASIC");
        Map<String, String> info = NBA.getNextActionInfo(id, offer);
        assertEquals("Mobile Basic", info.get("Label"));
        // An offer action reports HasCatalogOffer as "true" in its info map.
        assertEquals("true", info.get("HasCatalogOffer"));
        String generic = pin(id, pins, "SimpleName", "GenericNextAction");
        assertEquals("Thank the customer", NBA.getNextActionAttribute(id, generic, "script", "-"));

        String doc = xml(NBA.getNextActionDocument(id, offer));
        // The offer's document lists its info entries, such as OfferId, and nests the catalog
        // offer inside a CatalogOffer element.
        assertTrue(doc, doc.contains("<entry key=\"OfferId\">MOB-BASIC</entry>") && doc.contains("<CatalogOffer><CatalogOffer>"));
        String form = actions(id, "advisor=form&form-id=FORM-CONTACT").get(0);
        assertEquals("contact", NBA.getNextActionAttribute(id, form, "purpose", "-"));
        doc = xml(NBA.getNextActionDocument(id, form));
        // The form document comes prefilled with sub1's profile name, "Ann Lee", the same value
        // that /customer/name reads in SubscriberProfileServiceTest.
        assertTrue(doc, doc.contains("<Form><FormDef>") && doc.contains("<FieldData name=\"name\">Ann Lee</FieldData>"));
    }

    @Test
    public void formDataReachesTheSubscriberProfile() throws Exception {
        String id = session(null);
        String form = actions(id, "advisor=form&form-id=FORM-CONTACT").get(0);
        // The regex strips everything up to and including <xml>, and everything from the first
        // <Attributes> onward, leaving only the FormDef with its section and fields.
        assertEquals("<FormDef><SectionDef label=\"Contact\" name=\"contact\"><FieldDef label=\"Name\" name=\"name\"/>"
                + "<FieldDef label=\"Age\" name=\"age\"/></SectionDef>",
                xml(NBA.getNextActionForm(id, form)).replaceAll(".*<xml>|<Attributes>.*", ""));
        // A prospect session starts with an empty FormData for this form.
        assertTrue(xml(NBA.getNextActionFormData(id, form)).endsWith("<FormData/></xml>"));

        // Valid data is answered with a document ending in an empty FormErrors element.
        assertTrue(xml(NBA.setNextActionFormData(id, form, formData("name", "Dee Ho", "age", "27"))).endsWith("<FormErrors/></xml>"));
        assertTrue(xml(NBA.getNextActionFormData(id, form)).endsWith(
                "<FormData><FieldData name=\"name\">Dee Ho</FieldData><FieldData name=\"age\">27</FieldData></FormData></xml>"));
        // The form's "age" field is written through to the profile item /customer/age of the same
        // session.
        assertEquals("27", new SubscriberProfileService().getItemValue(id, "/customer/age"));

        String address = actions(id, "advisor=form&form-id=FORM-ADDRESS").get(0);
        // In the same way, FORM-ADDRESS's "area" field lands at /address/area.
        NBA.setNextActionFormData(id, address, formData("area", "urban"));
        assertEquals("urban", new SubscriberProfileService().getItemValue(id, "/address/area"));
        // Asking a form action for its cart fails, and the message names the pin.
        assertEquals("no service cart for nextAction: " + form,
                assertThrows(RuntimeException.class, () -> NBA.getNextActionServiceCart(id, form)).getMessage());
    }

    @Test
    public void cartAndRankingOfAnAction() {
        String id = session("sub1");
        // get-ranking-list=true adds a third action after the two carts. That third action answers
        // the ranking call used below.
        List<String> pins = actions(id, "advisor=cart&get-ranking-list=true");
        assertEquals(3, pins.size());
        // pins.get(0) is the Home bundle cart. Its terms consist of a single MONTHLY_CHARGE
        // component of 65.0 with months="0", summarised as 65.00/m.
        String cart = xml(NBA.getNextActionServiceCart(id, pins.get(0)));
        assertTrue(cart, cart.contains("<map><entry key=\"name\">Home bundle</entry></map>")
                && cart.endsWith("<CommercialTerms summary=\"65.00/m\" summary-message=\"\" summary-saving=\"\" summary-total=\"65.00/m\">"
                        + "<CommercialTermsComponent amount=\"65.0\" months=\"0\" type=\"MONTHLY_CHARGE\"/></CommercialTerms></ServiceCart></xml>"));

        // The ranking action is given an empty id list. It lists the carts, and Mobile duo has
        // rank 1 with value 85.00 on the Monthly charge dimension.
        String list = xml(NBA.getNextActionRanking(id, pins.get(2), ""));
        assertTrue(list, list.contains("<entry key=\"name\">Mobile duo</entry></map></Attributes><RankingDimension defaultValue=\"0.0\" "
                + "label=\"Monthly charge\" name=\"MONTHLY_CHARGE\" rank=\"1\" value=\"85.00\"/>"));

        // a ranking-schema action ranks the offers it is given; unknown ids are left out
        String schema = pin(id, actions(id, ""), "SimpleName", "PromoteRankingSchemaNextAction");
        // The ids are comma-separated, and "nosuch" is dropped, so three RankedObject elements
        // remain; splitting on the tag gives one more part than there are occurrences. The output
        // keeps the input order, while each rank follows the monthly charge: NET-DSL at 30.00 gets
        // 0, MOB-BASIC gets 1 and NET-FIBRE at 50.00 gets 2.
        String ranking = xml(NBA.getNextActionRanking(id, schema, "NET-FIBRE,nosuch,NET-DSL,MOB-BASIC"));
        assertEquals(3, ranking.split("<RankedObject>").length - 1);
        assertTrue(ranking, ranking.matches(".*NET-FIBRE.*rank=\"2\" value=\"50.00\".*NET-DSL.*rank=\"0\" value=\"30.00\".*MOB-BASIC.*rank=\"1\".*"));
        // Makes sure pins.get(0) is a different action from the ranking-schema one, so the failure
        // checked next comes from a cart action.
        assertNotEquals(schema, pins.get(0));
        assertEquals("no ranking for nextAction: " + pins.get(0),
                assertThrows(RuntimeException.class, () -> NBA.getNextActionRanking(id, pins.get(0), "MOB-BASIC")).getMessage());
        // The ranking-schema action has no HasServiceCart key in its info map.
        assertNull(NBA.getNextActionInfo(id, schema).get("HasServiceCart"));
    }
}
