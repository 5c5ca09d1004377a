package com.pellemex.sprout.catalog.access;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.springframework.util.StringUtils;

public class CredentialOwner implements ICredentialOwner {
    Set<ICredential> credentials = new HashSet<ICredential>();

    /**
     * Does the owner have the credential requirements.
     *
     * @param requiredCredentials credentials required for authentication.
     * @return true if credential class owns credentials.
     */
    public boolean hasCredentials(Set<ICredential> requiredCredentials) {
        // An empty requirement set is always satisfied.
        return credentials.containsAll(requiredCredentials);
    }

    /**
     * Set the credentials for the owner.
     *
     * @param credentials the credentials for the owner.
     */
    public void setCredentials(Set<ICredential> credentials) {
        // The elements are copied into the owner's own set, so later changes to the argument do
        // not affect the owner.
        this.credentials.clear();
        this.credentials.addAll(credentials);
    }

    /** {@inheritDoc} */
    public String getTechnicalSummary() {
        List<String> names = new LinkedList<String>();
        for (ICredential cred : credentials) {
            names.add(cred.getName());
        }
        // Names are joined with single spaces, in the hash set's iteration order rather than
        // insertion order.
        return StringUtils.arrayToDelimitedString(names.toArray(), " ");
    }
}
