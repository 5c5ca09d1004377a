/*
 * Takes a service cart through ServiceCartService within a session: creation, filling from action
 * pins, configuration item by item and folder by folder, concretizing and deletion. The pins come
 * from the helpers and the shared NBA service imported from NextBestActionAdvisorServiceTest. Each
 * step is checked on the cart's XML, with cart() removing offer details and total() reading the
 * cart's own summary. One test instead builds a cart by hand to check the item operator alone.
 */
package com.pellemex.sprout.selling.service;

import static com.pellemex.sprout.selling.service.NextBestActionAdvisorServiceTest.NBA;
import static com.pellemex.sprout.selling.service.NextBestActionAdvisorServiceTest.actions;
import static com.pellemex.sprout.selling.service.NextBestActionAdvisorServiceTest.pin;
import static com.pellemex.sprout.selling.service.NextBestActionAdvisorServiceTest.session;
import static com.pellemex.sprout.selling.service.NextBestActionAdvisorServiceTest.xml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pellemex.sprout.core.service.CoreContext;
import com.pellemex.sprout.selling.cart.CartItem;
import com.pellemex.sprout.selling.cart.SelectionCartFolder;
import com.pellemex.sprout.selling.cart.ServiceCart;
import com.pellemex.sprout.selling.cart.op.ConfigureItemServiceCartOperator;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/** A service cart's life through ServiceCartService, filled from next-action pins. */
public class ServiceCartServiceTest {
    private final ServiceCartService service = new ServiceCartService();

    @BeforeClass
    public static void loadContext() {
        CoreContext.getInstance();
    }

    /** The cart as XML without the offers' own details. */
    private String cart(String session, String cartId) {
        // The non-greedy match ends each removal at the nearest closing CatalogOffer tag, so cart
        // elements lying between two offers are kept.
        return xml(service.getServiceCart(session, cartId)).replaceAll("<CatalogOffer>.*?</CatalogOffer>", "");
    }

    private static String count(String xml, String part) {
        // Counts literal occurrences of part. Pattern.quote disables regex meaning, and the limit
        // of -1 keeps trailing empty strings, so an occurrence at the very end still counts: "x=y
        // x=y" split on "x=y" gives 3 parts, hence "2". The result is a string so that it compares
        // directly with assertEquals("0", ...).
        return "" + (xml.split(Pattern.quote(part), -1).length - 1);
    }

    /** The cart's own total: the last terms of its XML. */
    private static String total(String xml) {
        // The greedy leading .* pushes the match to the last CommercialTerms summary, which is the
        // cart's own total rather than an item's. The method returns null when there is none.
        Matcher m = Pattern.compile(".*<CommercialTerms summary=\"([^\"]*)\"").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    @Test
    public void cartLifeCycle() {
        String id = session("sub1");
        // The flag true makes this cart the session's current one. The second cart, created with
        // false, leaves the current cart unchanged.
        String cartId = service.createServiceCart(id, true);
        String other = service.createServiceCart(id, false);
        assertEquals(2, service.listServiceCarts(id).size());
        assertEquals(cartId, service.getCurrentServiceCartId(id));

        String home = pin(id, actions(id, "advisor=cart"), "Label", "Home bundle");
        service.addToServiceCart(id, cartId, home);
        String xml = cart(id, cartId);
        assertTrue(xml, xml.contains("<CartItem id=\"home-basic\" label=\"Mobile Basic\" name=\"\">"));
        assertEquals("65.00/m", total(xml));

        // an offer suggested by the matrix goes into the folder of its category
        service.addToServiceCart(id, cartId, pin(id, actions(id, "advisor=matrix"), "OfferId", "MOB-PRO"));
        // Selecting home-fibre adds 50.00/m and its extra terms. Deselecting it brings the total
        // back to 85.00/m, 2 Months Free.
        service.configureServiceCartItem(id, cartId, "home-fibre", "selected");
        xml = cart(id, cartId);
        assertTrue(xml, xml.contains("<Items><CartItem id=\"home-fibre\" label=\"Fibre Internet\" name=\"\"></CartItem></Items>"));
        assertEquals("135.00/m, 2 Months Free, 24 Months Commitment, Router included", total(xml));

        service.configureServiceCartItem(id, cartId, "home-fibre", "deselected");
        assertEquals("85.00/m, 2 Months Free", total(cart(id, cartId)));
        service.configureServiceCartItem(id, cartId, "home-dsl", "selected");
        // The folder id is read from the cart's XML by its label and then used to clear the
        // folder's selections. That removes the home-dsl choice and restores 85.00/m.
        Matcher folder = Pattern.compile("<CartFolder id=\"([^\"]*)\" label=\"Internet\"").matcher(cart(id, cartId));
        assertTrue(folder.find());
        service.configureServiceCartFolder(id, cartId, folder.group(1), "clear-selections");
        assertEquals("85.00/m, 2 Months Free", total(cart(id, cartId)));

        // an offer is valued by its own terms, not by the current cart's total (115.00/m)
        service.configureServiceCartItem(id, cartId, "home-dsl", "selected");
        String offer = pin(id, actions(id, "advisor=matrix"), "OfferId", "MOB-BASIC");
        assertEquals("MONTHLY_CHARGE=35.00", NBA.getNextActionInfo(id, offer).get("Value"));

        // Deleting the current cart clears the current id and leaves only the other cart.
        // Afterwards the matrix still values MOB-BASIC at 35.00, and the deleted cart's pin no
        // longer resolves.
        service.deleteServiceCart(id, cartId);
        assertEquals(Arrays.asList(other), service.listServiceCarts(id));
        assertNull(service.getCurrentServiceCartId(id));
        offer = pin(id, actions(id, "advisor=matrix"), "OfferId", "MOB-BASIC");
        assertEquals("MONTHLY_CHARGE=35.00", NBA.getNextActionInfo(id, offer).get("Value"));
        assertEquals("no such IServiceCart pin: " + cartId,
                assertThrows(RuntimeException.class, () -> service.getServiceCart(id, cartId)).getMessage());
    }

    @Test
    public void aFolderOfAtMostOneKeepsOneSelection() {
        // an optional single choice: selecting another item replaces the selection
        CartItem a = new CartItem();
        a.setId("a");
        CartItem b = new CartItem();
        b.setId("b");
        SelectionCartFolder folder = new SelectionCartFolder();
        folder.setMinSelectedCount(0);
        folder.setPossibleCartItems(new LinkedList<>(Arrays.asList(a, b)));
        ServiceCart cart = new ServiceCart();
        cart.setRootCartFolder(folder);
        ConfigureItemServiceCartOperator op = new ConfigureItemServiceCartOperator();
        // The operator's arguments are the item id followed by the action, matching
        // configureServiceCartItem's last two arguments.
        op.execute(null, cart, Arrays.asList("a", "selected"));
        op.execute(null, cart, Arrays.asList("b", "selected"));
        assertEquals(Arrays.asList(b), folder.getCartItems());
    }

    @Test
    public void concretizeFoldsSelectionsAndDropsEmptyFolders() {
        String id = session("sub1");
        String cartId = service.createServiceCart(id, false);
        service.addToServiceCart(id, cartId, pin(id, actions(id, "advisor=cart"), "Label", "Home bundle"));
        // Concretizing replaces selection folders with their chosen items and drops items that
        // were not chosen: no "selection" type remains, home-fibre is gone and the total stays
        // 65.00/m.
        service.concretizeServiceCart(id, cartId);
        String xml = cart(id, cartId);
        assertTrue(xml, xml.contains("label=\"Home bundle\" name=\"\"><Items><CartItem id=\"home-dsl\""));
        assertEquals("0", count(xml, "type=\"selection\""));
        assertEquals("0", count(xml, "home-fibre"));
        assertEquals("65.00/m", total(xml));

        service.configureServiceCartItem(id, cartId, "home-basic", "deselected");
        // An unknown folder id raises nothing.
        service.configureServiceCartFolder(id, cartId, "nosuch", "clear-items");
        // The folder id is read from the XML taken before the deselection, and it still addresses
        // the Mobile folder.
        Matcher folder = Pattern.compile("<CartFolder id=\"([^\"]*)\" label=\"Mobile\"").matcher(xml);
        assertTrue(folder.find());
        service.configureServiceCartFolder(id, cartId, folder.group(1), "clear-items");
        service.concretizeServiceCart(id, cartId);
        // Once emptied, the Mobile folder is removed by the next concretize.
        assertEquals("0", count(cart(id, cartId), "label=\"Mobile\""));
    }
}
