package com.pellemex.sprout.core.service;

/**
 * Creates agent sessions for the environment that exposes this factory.
 */
public interface ISessionFactory {
	/**
	 * Used to create new agent sessions
	 * @return session 
	 */
	public SessionService.Session createSession();
}
