/*
 * Makes every session it creates a SellingSession.
 */
package com.pellemex.sprout.selling.service;

import com.pellemex.sprout.core.service.ISessionFactory;
import com.pellemex.sprout.core.service.SessionService;

public class SellingSessionFactory implements ISessionFactory
{
	public SessionService.Session createSession()
	{
		return new SellingSession();
	}
}
