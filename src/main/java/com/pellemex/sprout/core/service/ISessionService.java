package com.pellemex.sprout.core.service;

import java.util.Map;

/**
 * Agent sessions, identified by the ID string that createSession returns. Each session belongs to
 * one agent. It holds at most one subscriber ID at a time, and getSubscriberId returns null while
 * none is associated.
 */
public interface ISessionService {
	/**
	 * Used to create new agent sessions
	 * @param agentId
	 * @return session ID
	 */
	public String createSession(String agentId);

	/**
	 * Used to close agent sessions
	 * @param sessionId
	 */
	public void closeSession(String sessionId);

	/**
	 * Check if the session ID is valid
	 * @param sessionId
	 */
	public boolean checkSessionHealth(String sessionId);

	/**
	 * Returns ID, agent, subscriber information about a session
	 * @param sessionId
	 */
	public Map<String, String> getSessionInfo(String sessionId);

	/**
	 * @param sessionId
	 * @return agent ID of the session
	 */
	public String getAgentId(String sessionId);

	/**
	 * @param sessionId
	 * @return subscriber ID of the session, null if no subscriber is associated to the session
	 */
	public String getSubscriberId(String sessionId);

	/**
	 * Sets the subscriber ID of the session
	 * @param sessionId
	 * @param subscriberId
	 */
	public void setSubscriberId(String sessionId, String subscriberId);

	/**
	 * Resets subscriber ID
	 * @param sessionId
	 */
	public void resetSubscriberId(String sessionId);
}
