package com.pellemex.sprout.catalog.access;

import com.pellemex.sprout.core.summary.ITechnicalSummary;

import java.util.Set;

/**
 * Objects implementing this interface have credentials, whether these are
 * permissions or roles.
 *
 */
public interface ICredentialOwner extends ITechnicalSummary {
	/**
	 * Get whether or not the credentials are owned.
	 * 
	 * @param credentials
	 *            the credentials to check exist within instance.
	 * @return true if credential class owns credentials.
	 */
	boolean hasCredentials(Set<ICredential> credentials);
}
