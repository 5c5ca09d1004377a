package com.pellemex.sprout.catalog.access;

import com.pellemex.sprout.core.general.IName;

/**
 * A credential represents the permissions associated with the object itself.
 * This is different to the concept of roles associated with credentials in that
 * the roles represent the way in which object is intended to be used -
 * corresponding to the actual permissions required for the operation.
 *
 * Credentials can be associated with an object which determine whether or not
 * object can be used directly.
 *
 * Credentials can be associated with roles, whereby a role to an object is
 * associated with a set of credentials. The credentials are associated with the
 * operation of the object, rather than as a result of being granted permissions
 * to access the object.
 *
 * Invoking a role on an object requires that the credentials in the role's
 * credentialList are part of the credentials of the object.
 */
public interface ICredential extends IName {
}
