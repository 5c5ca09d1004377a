/*
 * Exposes each session operation as a static method that builds a new SessionService and forwards
 * the call; because session state is static, every call sees the same sessions.
 */
package com.pellemex.sprout.core.service;

import com.pellemex.sprout.core.utils.QueryStringUtils;

import java.util.Map;

/**
 * static web service entry points that delegate to SessionService
 * 
 */

public class SessionServiceWS
{
	public static String createSession(String agentId)
	{
		return new SessionService().createSession(agentId);
	}
	
	public static void closeSession(String sessionId)
	{
		new SessionService().closeSession(sessionId);
	}
	
	public static boolean checkSessionHealth(String sessionId)
	{
		return new SessionService().checkSessionHealth(sessionId);
	}
	
	public static String getSessionInfo(String sessionId)
	{
		Map<String, String> info = new SessionService().getSessionInfo(sessionId);
		// The id and sequence-number map is flattened into a single query-string encoded value.
		return QueryStringUtils.encode(info);
	}
	
	public static String getAgentId(String sessionId)
	{
		return new SessionService().getAgentId(sessionId);
	}
	
	public static String getSubscriberId(String sessionId)
	{
		return new SessionService().getSubscriberId(sessionId);
	}
	
	public static void setSubscriberId(String sessionId, String subscriberId)
	{
		new SessionService().setSubscriberId(sessionId, subscriberId);
	}
	
	public static void resetSubscriberId(String sessionId)
	{
		new SessionService().resetSubscriberId(sessionId);
	}
}
