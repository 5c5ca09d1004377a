/*
 * Runs selling-cart operations addressed by a session id and pin ids. Each method looks up the
 * session through SessionService and finds the cart pinned there. Changes are handed to a cart
 * operator, which runs against the session's spat. New carts start with an empty root folder and
 * are pinned into the session; they can also be marked as the session's current cart in user data.
 * Deleting a cart clears that mark when it points to the deleted cart, and reads return pin ids or
 * an XML Document built by NextBestActionAdvisorService.
 */
package com.pellemex.sprout.selling.service;

import com.pellemex.sprout.catalog.offer.IHasCatalogOffer;
import com.pellemex.sprout.core.service.SessionService;
import com.pellemex.sprout.selling.cart.CartFolder;
import com.pellemex.sprout.selling.cart.IHasServiceCart;
import com.pellemex.sprout.selling.cart.IServiceCart;
import com.pellemex.sprout.selling.cart.IServiceCartOperator;
import com.pellemex.sprout.selling.cart.ServiceCart;
import com.pellemex.sprout.selling.cart.op.AddToServiceCartOperator;
import com.pellemex.sprout.selling.cart.op.ConfigureFolderServiceCartOperator;
import com.pellemex.sprout.selling.cart.op.ConfigureItemServiceCartOperator;
import com.pellemex.sprout.selling.cart.op.FoldSelectionsServiceCartOperator;
import com.pellemex.sprout.selling.cart.op.RemoveEmptyFoldersServiceCartOperator;

import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Document;

/**
 * Application logic for the selling process.
 *
 */
public class ServiceCartService implements IServiceCartService {

	/**
	 * Key for the current cart in the session's user data, scoped by SellingSession.class.
	 * createServiceCart writes it, deleteServiceCart clears it and getCurrentServiceCartId reads
	 * it.
	 */
	public static final String CURRENT_SERVICE_CART = "ServiceCartService_CURRENT_SERVICE_CART";

	public ServiceCartService() {
	}

	@Override
	public void addToServiceCart(String sessionId, String serviceCartId, String nextActionId) {

		SessionService.Session session = SessionService.getSession(sessionId);
		IServiceCart serviceCart = (IServiceCart) session.getObjectPin(serviceCartId, IServiceCart.class);
		// The next action may be any pinned object; its type decides what is added to the cart.
		Object nextAction = session.getObjectPin(nextActionId, Object.class);
		IServiceCartOperator operator = new AddToServiceCartOperator();
		List<Object> args = new LinkedList<>();
		// The action is unwrapped into a single operator argument: the cart itself, the cart it
		// holds, or its catalog offer. The checks run in that order, so an object that both holds
		// a cart and has an offer contributes its cart.
		if (nextAction instanceof IServiceCart) {
			args.add(nextAction);
		} else if (nextAction instanceof IHasServiceCart) {
			args.add(((IHasServiceCart) nextAction).getServiceCart());
		} else if (nextAction instanceof IHasCatalogOffer) {
			args.add(((IHasCatalogOffer) nextAction).getOffer());
		}
		// An action of any other type adds no argument, and the call then does nothing instead of
		// running the operator with an empty list.
		if (args.size() > 0) {
			operator.execute(session.getSpat(), serviceCart, args);
		}
	}

	@Override
	public void concretizeServiceCart(String sessionId, String serviceCartId) {

		SessionService.Session session = SessionService.getSession(sessionId);
		IServiceCart serviceCart = (IServiceCart) session.getObjectPin(serviceCartId, IServiceCart.class);
		List<Object> args = new LinkedList<>();
		// Selections are folded before empty folders are removed, so the removal works on the cart
		// as it stands after folding. Both operators get the same empty argument list.
		new FoldSelectionsServiceCartOperator().execute(session.getSpat(), serviceCart, args);
		new RemoveEmptyFoldersServiceCartOperator().execute(session.getSpat(), serviceCart, args);
	}

	@Override
	public void configureServiceCartItem(String sessionId, String serviceCartId, String itemId, String itemConfiguration) {

		SessionService.Session session = SessionService.getSession(sessionId);
		IServiceCart serviceCart = (IServiceCart) session.getObjectPin(serviceCartId, IServiceCart.class);
		ConfigureItemServiceCartOperator operator = new ConfigureItemServiceCartOperator();
		// The operator receives its inputs as a positional list: item id first, configuration
		// second.
		List<Object> args = new LinkedList<>();
		args.add(itemId);
		args.add(itemConfiguration);
		operator.execute(session.getSpat(), serviceCart, args);
	}

	@Override
	public void configureServiceCartFolder(String sessionId, String serviceCartId, String folderId,
			String folderConfiguration) {

		SessionService.Session session = SessionService.getSession(sessionId);

		IServiceCart serviceCart = (IServiceCart) session.getObjectPin(serviceCartId, IServiceCart.class);
		ConfigureFolderServiceCartOperator operator = new ConfigureFolderServiceCartOperator();
		// Same positional convention as for items: folder id first, configuration second.
		List<Object> args = new LinkedList<>();
		args.add(folderId);
		args.add(folderConfiguration);
		operator.execute(session.getSpat(), serviceCart, args);
	}

	@Override
	public String createServiceCart(String sessionId, boolean setAsCurrent) {
		SessionService.Session session = SessionService.getSession(sessionId);
		ServiceCart serviceCart = new ServiceCart();
		// A new cart starts with an empty root folder.
		serviceCart.setRootCartFolder(new CartFolder());
		if (setAsCurrent) {
			session.setUserData(SellingSession.class, CURRENT_SERVICE_CART, serviceCart);
		}
		// The returned pin id is the serviceCartId that the other methods take. The cart is pinned
		// whether or not it becomes current.
		return session.createObjectPin(serviceCart);
	}

	@Override
	public void deleteServiceCart(String sessionId, String serviceCartId) {
		SessionService.Session session = SessionService.getSession(sessionId);
		// The current cart is mapped back to its pin id and compared with the id being deleted, so
		// deleting another cart leaves the current mark in place. serviceCartId must not be null,
		// because equals is called on it.
		if (serviceCartId.equals(session.getObjectPinId(session.getUserData(SellingSession.class, CURRENT_SERVICE_CART))))
			session.setUserData(SellingSession.class, CURRENT_SERVICE_CART, null);
		// The pin is deleted whether or not the cart was current.
		session.deleteObjectPin(serviceCartId);
	}

	@Override
	public Document getServiceCart(String sessionId, String serviceCartId) {
		SessionService.Session session = SessionService.getSession(sessionId);
		IServiceCart serviceCart = (IServiceCart) session.getObjectPin(serviceCartId, IServiceCart.class);
		// An id that resolves to no cart yields null instead of a document.
		if (serviceCart != null) {
			return NextBestActionAdvisorService.getDefXml(session, serviceCart);
		}
		return null;
	}

	@Override
	public List<String> listServiceCarts(String sessionId) {
		SessionService.Session session = SessionService.getSession(sessionId);
		// Returns the pin ids of the carts pinned in this session.
		return session.listObjectPins(IServiceCart.class);
	}

	@Override
	public String getCurrentServiceCartId(String sessionId) {
		SessionService.Session session = SessionService.getSession(sessionId);
		IServiceCart serviceCart = (IServiceCart) session.getUserData(SellingSession.class, CURRENT_SERVICE_CART);
		return session.getObjectPinId(serviceCart);
	}
}
