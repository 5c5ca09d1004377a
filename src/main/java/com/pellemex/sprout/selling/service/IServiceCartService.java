package com.pellemex.sprout.selling.service;

import java.util.List;

import org.w3c.dom.Document;

public interface IServiceCartService {
    String createServiceCart(String subscriberKey, boolean makeCurrent);
    void deleteServiceCart(String subscriberKey, String serviceCartKey);
    List<String> listServiceCarts(String subscriberKey);
    Document getServiceCart(String subscriberKey, String serviceCartKey);
    void addToServiceCart(String subscriberKey, String serviceCartKey, String productName);
    void configureServiceCartItem(String subscriberKey, String serviceCartKey, String folderKey, String jsonConfig);
	void configureServiceCartFolder(String subscriberKey, String serviceCartKey, String folderKey, String jsonConfig);
	void concretizeServiceCart(String subscriberKey, String serviceCartKey);
	String getCurrentServiceCartId(String subscriberKey);
}
