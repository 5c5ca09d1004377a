package com.pellemex.sprout.catalog.access;

import com.pellemex.sprout.core.criteria.ICriteria;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Generic implementation for an access rule.
 *
 */
public class AccessRule implements IAccessRule {
    /**
    * The criteria defining target of the rule (the object for which the rule gives access info).
    */
	private ICriteria targetCriteria;
	
    /**
    * The credentials which give access.
    */
	private Set<ICredential> credentials = new LinkedHashSet<ICredential>();
	
	/**
	 * A shared empty set of credentials to avoid unnecessary allocation.
	 */
	private static final Set<ICredential> emptySet = new LinkedHashSet<ICredential>();
	
	/** {@inheritDoc} */
	public Set<ICredential> getCredentialsFor(Object obj) {
		// The rule's own set or the shared empty set is returned, not a copy, so callers must only
		// read it. targetCriteria must be set.
		return targetCriteria.matches(obj) ? credentials : emptySet;
	}

	/**
	 * Set the credentials this rule gives access for.
	 * 
	 * @param creds
	 *            the credentials to add
	 */
	public void setCredentials(List<ICredential> creds) {
		// This adds to the credentials already held rather than replacing them. LinkedHashSet
		// keeps first-seen order and drops duplicates.
		this.credentials.addAll(creds);
	}

	/**
	 * Set target criteria.
	 * 
	 * @param targetCriteria
	 *            the targetCriteria to set
	 */
	public void setTargetCriteria(ICriteria targetCriteria) {
		this.targetCriteria = targetCriteria;
	}
}
