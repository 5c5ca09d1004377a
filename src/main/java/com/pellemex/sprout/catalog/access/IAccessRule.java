package com.pellemex.sprout.catalog.access;

import java.util.Set;

/**
 * An access rule for providing credentials when role is assumed on object.
 *
 */
public interface IAccessRule {
	/**
	 * Get the credentials offered by this rule for the given object.
	 * 
	 * @param obj the target object for the credential.
	 * @return	the credentials offered by the rule for the given object.
	 */
	Set<ICredential> getCredentialsFor(Object obj);
}
