/*
 * Declares the operations through which clients get the next best actions for a subscriber and
 * product in a context. It also covers querying or editing one action's info, form, form data,
 * service cart, ranking, attributes and document. Each call names the subscriber and, where it
 * applies, the action.
 */
package com.pellemex.sprout.selling.service;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;

/**
 * Service API for the Next Best Action Advisor module.
 *
 */
public interface INextBestActionAdvisorService {
    List<String> getNextBestActions(String subscriberId, String productId, String context);

    Map<String, String> getNextActionInfo(String subscriberId, String actionId);

    Document getNextActionForm(String subscriberId, String actionId);

    Document getNextActionFormData(String subscriberId, String actionId);

    Document setNextActionFormData(String subscriberId, String actionId, Document formData);

	Document getNextActionServiceCart(String subscriberId, String actionId);
	
	Document getNextActionRanking(String subscriberId, String actionId, String rankingName);
	
	String getNextActionAttribute(String subscriberId, String actionId, String rankingName, String attributeName);

	Document getNextActionDocument(String subscriberId, String actionId);
}
