/*
 * Manages service carts within a session: creating one, optionally as the current cart, listing,
 * deleting, reading as a DOM document, adding next actions, configuring items and folders, and
 * concretizing a cart.
 */
package com.pellemex.sprout.selling.service;

import java.util.List;

import org.w3c.dom.Document;

public interface IServiceCartService {
    String createServiceCart(String sessionId, boolean setAsCurrent);
    void deleteServiceCart(String sessionId, String serviceCartId);
    List<String> listServiceCarts(String sessionId);
    Document getServiceCart(String sessionId, String serviceCartId);
    void addToServiceCart(String sessionId, String serviceCartId, String nextActionId);
    void configureServiceCartItem(String sessionId, String serviceCartId, String itemId, String itemConfiguration);
	void configureServiceCartFolder(String sessionId, String serviceCartId, String folderId, String folderConfiguration);
	void concretizeServiceCart(String sessionId, String serviceCartId);
	String getCurrentServiceCartId(String sessionId);
}
