/*
 * Stand-in for the Pontis GenericExternalService, the outside personalisation server that
 * PontisRequester posts its events to. A small HTTP server on a free local port: it answers each POST
 * with a success status and one portal message built from the request's subscriber and category, or,
 * when the request has no subscriber, with an error status.
 */
package com.pellemex.sprout.banner.personalization.pontis;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class PontisServer {
	public static final String PATH = "/Pontis-GenericExternalService/xml";

	private HttpServer server;

	public static PontisServer start() throws IOException {
		PontisServer pontis = new PontisServer();
		pontis.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		pontis.server.createContext(PATH, PontisServer::answer);
		pontis.server.start();
		return pontis;
	}

	/** The URL to set as the dispenser's apiURL. */
	public String getUrl() {
		return "http://localhost:" + server.getAddress().getPort() + PATH;
	}

	public void stop() {
		server.stop(0);
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String subscriber = element(request, "subscriberId");
		String status = "<status type=\"app.core#OperationStatusCP\"><success>true</success></status>";
		String proposal = "<effectiveProposal><messages><message type=\"customer.generic#PortalMessageResponseCP\">"
				+ "<theMessage>Offer for " + subscriber + " in " + element(request, "category") + "</theMessage>"
				+ "</message></messages></effectiveProposal>";
		if (subscriber.isEmpty()) {
			status = "<status type=\"app.core#OperationStatusCP\"><success>false</success><errors><error>no subscriberId</error></errors></status>";
			proposal = "";
		}
		byte[] body = ("<pontisResponse>" + status + proposal + "</pontisResponse>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String element(String xml, String tag) {
		Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">").matcher(xml);
		return m.find() ? m.group(1) : "";
	}
}
