package com.pellemex.sprout.catalog.access;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AccessDatabase implements IAccessDatabase {
	/**
	 * The access rules for target of each role.
	 */
	Map<IRole, List<IAccessRule>> roleRules;

	/**
	 * The credentials for the underlying credential owners.
	 */
	List<IAccessRule> credentialRules;

	/** {@inheritDoc} */
	public Set<ICredential> getRequiredCredentialsToAssumeRole(IRole role, Object target) {
		// roleRules must be set before use. A role with no rules requires no credentials.
		List<IAccessRule> rules = roleRules.get(role);
		Set<ICredential> credentials = null;
		if (rules == null) {
			// This shared set goes to every caller and must be treated as read-only.
			credentials = emptyCredentials;
		} else {
			credentials = collectCredentials(rules, target);
		}
		return credentials;
	}

	/**
	 * A shared set to empty credentials to avoid bloating up with emptys.
	 */
	private static Set<ICredential> emptyCredentials = new HashSet<ICredential>();

	/** {@inheritDoc} */
	public ICredentialOwner getCredentialOwner(Object source) {
		CredentialOwner cr = new CredentialOwner();
		// The owner holds the union of credentials from every credential rule that matches the
		// source. An empty rule list gives an owner with no credentials.
		Set<ICredential> credentials = collectCredentials(credentialRules, source);
		cr.setCredentials(credentials);
		return cr;
	}

	/**
	 * Collect the credentials produced by filtering a list of rules and combine
	 * to a single list.
	 * 
	 * @param rules
	 *            the list of rules to filter.
	 * @param obj
	 *            the target object.
	 * @return the collected credentials.
	 */
	private Set<ICredential> collectCredentials(List<IAccessRule> rules, Object obj) {
		// The HashSet drops duplicates when several rules grant the same credential.
		Set<ICredential> collected = new HashSet<ICredential>();
		Set<ICredential> filtered;
		for (IAccessRule rule : rules) {
			filtered = rule.getCredentialsFor(obj);
			collected.addAll(filtered);
		}
		return collected;
	}

	/**
	 * Set the access rules for each role.
	 * 
	 * @param rules
	 *            the access rules.
	 */
	public void setRoleRules(Map<IRole, List<IAccessRule>> rules) {
		this.roleRules = rules;
	}

	/**
	 * Set the rules giving credentials to credential owners.
	 * 
	 * @param rules
	 *            the credential rules.
	 */
	public void setCredentialRules(List<IAccessRule> rules) {
		this.credentialRules = rules;
	}

	/**
	 * Find a role by name.
	 * 
	 * @param roleName
	 *            the name of the role to find.
	 * @return the role with the given name or null if not found.
	 */
	public IRole findRole(String roleName) {
		// This is a linear scan, and the first name match wins. Which role wins on duplicate names
		// depends on the map's iteration order. A role whose name is null throws here.
		Set<IRole> roles = roleRules.keySet();
		for (IRole role : roles) {
			if (role.getName().equals(roleName)) {
				return role;
			}
		}
		return null;
	}
}
