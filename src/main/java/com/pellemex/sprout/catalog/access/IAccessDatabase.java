package com.pellemex.sprout.catalog.access;

import java.util.Set;

/**
 * The access database encapsulates all the rules for assuming roles in
 * different catalog categories.
 *
 */
public interface IAccessDatabase {

	/**
	 * Get the credentials required for a role for a given target.
	 * 
	 * @param role
	 *            the role to assume.
	 * @param target
	 *            the target to assume the role on.
	 * @return the credentials required to assume the role on the given target.
	 */
	Set<ICredential> getRequiredCredentialsToAssumeRole(IRole role, Object target);

	
	/**
	 * Get credentials for an object.
	 * @param targetObj	the target to obtain the credentials for.
	 * 
	 * @return	the credentials owned by the target object.
	 */
	ICredentialOwner getCredentialOwner(Object targetObj);
	
	/**
	 * Find a role by name.
	 *
	 * @param roleName the name of the role to find.
	 * @return the role with the given name or null if not found.
	 */
	IRole findRole(String roleName);
}
