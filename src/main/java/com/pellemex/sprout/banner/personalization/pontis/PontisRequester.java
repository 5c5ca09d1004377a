/*
 * Builds an XML event report for one subscriber, posts it over HTTP and parses the reply. Callers
 * set the time stamp, subscriber id and event type, plus the fields that event type needs, and
 * then call send. After that, getResponse, getErrors and getEllapsedMilli expose the outcome. The
 * event type decides which optional fields go into the eventData block. Connection settings have
 * defaults that the setters override.
 */
package com.pellemex.sprout.banner.personalization.pontis;

import com.pellemex.sprout.banner.util.XMLUtils;

import java.io.ByteArrayInputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.w3c.dom.Document;

public class PontisRequester {
	// Required properties
	private Date timeStamp;
	private String subscriberId;

	/**
	 * Sent as the operation attribute of the root element unless setRequestType replaces it.
	 */
	private String requestType = "report";

	// Optional properties
	private String eventType;
	// PortalEventDataCP
	private String categoryId;
	// ContentEventDataCP
	private String assetId;
	// MMSEventDataCP
	private String senderPhoneNumber;
	private String receiverPhoneNumber;
	private String senderCountry;
	private String receiverCountry;
	private String type;
	private String scope;
	// SubscriptionEventDataCP
	private String serviceId;
	private String subscriptionType;
	private String subscriptionChannel;

	// General
	private String methodUrl = "http://localhost:8080/Pontis-GenericExternalService/xml";
	private String username = "PontisAdmin";
	private String password = "pass";
	/**
	 * Formats eventTime as day/month/year and 24-hour time; each requester has its own formatter
	 * instance.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private boolean prints = false;

	// Dynamic
	private Vector<String> errors = new Vector<String>();
	/**
	 * Set at the end of every send and measures XML building plus the HTTP round trip.
	 */
	private long ellapsedMilli;
	private PontisResponse response;

	// Escapes a value for use in XML text or attribute content; null stays null
	private static String escapeXml(String value) {
		if (value == null) return null;
		// The ampersand is replaced first so entities added by later steps are not escaped again;
		// "<" becomes "&lt;", not "&amp;lt;". Apostrophes are left alone, since every attribute is
		// written in double quotes.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Returns true only when no exception occurs and the reply contains the exact success status
	 * fragment. eventType and timeStamp are read before the try block, so leaving either null
	 * throws instead of returning false.
	 */
	public boolean send() {
		long startedAt = System.currentTimeMillis();
		boolean success = true;
		StringBuffer requestXml = new StringBuffer();
		
		requestXml.append("<pontisRequest service=\"EventProcessingService\" operation=\"" + escapeXml(requestType) + "\" username=\"" + escapeXml(username) + "\" password=\"" + escapeXml(password) + "\">\n");
		requestXml.append(" <subscriberId>" + escapeXml(subscriberId) + "</subscriberId>\n");
		requestXml.append(" <eventData type=\"app.features#" + escapeXml(eventType) + "\">\n");
		
		// The subscriber id is written twice: once at request level and again inside eventData.
		requestXml.append("  <subscriberId>" + escapeXml(subscriberId) + "</subscriberId>\n");
		requestXml.append("  <eventTime>" + dateFormat.format(timeStamp) + "</eventTime>\n");
		// The event type picks the extra child elements; a type that matches no branch sends only
		// subscriberId and eventTime.
		if (eventType.equals("ContentEventDataCP")) {
			requestXml.append("  <contentItem>" + escapeXml(assetId) + "</contentItem>\n");
		} else if (eventType.equals("PortalEventDataCP")) {
			requestXml.append("  <category>" + escapeXml(categoryId) + "</category>\n");
		} else if (eventType.equals("MMSEventDataCP") || eventType.equals("MMSEventDataCP")) {
			requestXml.append("  <senderPhoneNumer>" + escapeXml(senderPhoneNumber) + "</senderPhoneNumer>\n");
			requestXml.append("  <receiverPhoneNumer>" + escapeXml(receiverPhoneNumber) + "</receiverPhoneNumer>\n");
			requestXml.append("  <senderCountry>" + escapeXml(senderCountry) + "</senderCountry>\n");
			requestXml.append("  <receiverCountry>" + escapeXml(receiverCountry) + "</receiverCountry>\n");
			requestXml.append("  <type>" + escapeXml(type) + "</type>\n");
			requestXml.append("  <scope>" + escapeXml(scope) + "</scope>\n");
		} else if (eventType.equals("SubscriptionEventDataCP")) {
			requestXml.append("  <serviceId>" + escapeXml(serviceId) + "</serviceId>\n");
			requestXml.append("  <subscriptionType>" + escapeXml(subscriptionType) + "</subscriptionType>\n");
			requestXml.append("  <subscriptionChannel>" + escapeXml(subscriptionChannel) + "</subscriptionChannel>\n");
		}
		
		requestXml.append(" </eventData>\n");
		requestXml.append("</pontisRequest>");
		// The mask looks for the escaped password, because that is the form written into the XML;
		// a password a&b appears as a&amp;b.
		if (prints) System.out.println(requestXml.toString().replace("password=\"" + escapeXml(password) + "\"", "password=\"***\""));
		PostMethod method = null;
		try {
			HttpClient httpClient = new HttpClient();
			method = new PostMethod(methodUrl);
			RequestEntity entity = new StringRequestEntity(requestXml.toString(), "text/xml", "UTF-8");
			method.setRequestEntity(entity);
			method.setRequestHeader("Content-type", "text/xml; charset=UTF-8");
			// The HTTP status code is only printed. Success is decided from the body further down.
			int result = httpClient.executeMethod(method);
			if (prints) System.out.println("result: " + result);
			String responseXml = new String(method.getResponseBody());
			// The reply is parsed before the status check, so a body that is not XML throws, lands
			// in the catch and leaves response as it was.
			Document responseDoc = XMLUtils.parse(new ByteArrayInputStream(responseXml.getBytes()));
			// response is assigned even when the status check later fails, so callers can see the
			// parsed reply next to the collected errors.
			response = new PontisResponse(responseDoc.getDocumentElement());
			if (prints) System.out.println(responseXml);
			if (responseXml.indexOf("<status type=\"app.core#OperationStatusCP\"><success>true</success></status>") < 0) {
				// Each match's captured text is appended to errors. The vector is never cleared,
				// so texts from earlier sends on the same instance remain.
				Matcher m = Pattern.compile("<error>(.*)</error>").matcher(responseXml);
				while (m.find()) {
					errors.add(m.group(1));
				}
				success = false;
			}
		} catch (Exception e) {
			// Exceptions are only printed and are not added to errors.
			e.printStackTrace();
			success = false;
		} finally {
			// Releasing in finally returns the connection whether the request succeeded, failed or
			// threw.
			if (method != null) method.releaseConnection();
		}
		ellapsedMilli = System.currentTimeMillis() - startedAt;
		return success;
	}
	
	/**
	 * Returns the live vector, not a copy.
	 */
	public Vector<String> getErrors() {
		return errors;
	}
	
	public long getEllapsedMilli() {
		return ellapsedMilli;
	}

	public void setTimeStamp(Date timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setAssetId(String assetId) {
		this.assetId = assetId;
	}

	public void setSenderPhoneNumber(String senderPhoneNumber) {
		this.senderPhoneNumber = senderPhoneNumber;
	}

	public void setReceiverPhoneNumber(String receiverPhoneNumber) {
		this.receiverPhoneNumber = receiverPhoneNumber;
	}

	public void setSenderCountry(String senderCountry) {
		this.senderCountry = senderCountry;
	}

	public void setReceiverCountry(String receiverCountry) {
		this.receiverCountry = receiverCountry;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public void setSubscriptionType(String subscriptionType) {
		this.subscriptionType = subscriptionType;
	}

	public void setSubscriptionChannel(String subscriptionChannel) {
		this.subscriptionChannel = subscriptionChannel;
	}

	public void setMethodUrl(String methodUrl) {
		this.methodUrl = methodUrl;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public PontisResponse getResponse() {
		return response;
	}

	public void setPrints(boolean prints) {
		this.prints = prints;
	}

}
