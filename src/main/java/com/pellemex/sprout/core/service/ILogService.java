package com.pellemex.sprout.core.service;

import org.w3c.dom.Document;

public interface ILogService {
	/**
	 * Logs an interface service invocation request/response.
	 * Only the arguments and results serialization are logged (no logging
	 * of implementation logs).
	 * If an argument or result is not IXmlDomSerializable, only the
	 * toString() value is logged.
	 * If an argument or result is a Document, the document element is
	 * logged.
	 * Only the last 1000 service invocations are logged.
	 * @param sessionId
	 * @param serviceClass
	 * @param method
	 * @param args
	 * @param result
	 */
	public void logServiceInvocation(String sessionId, String serviceClass, String method, Object[] args, Object result);

	/**
	 * Clears all log records for a session
	 * @param sessionId
	 */
	public void clear(String sessionId);

	/**
	 * Returns the XML log of a session. In LogService a new session ID gets an empty document,
	 * created on first request.
	 */
	public Document getLogDocument(String sessionId);
}
