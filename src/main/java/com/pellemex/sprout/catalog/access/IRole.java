package com.pellemex.sprout.catalog.access;

import com.pellemex.sprout.core.general.IName;

/**
 * A role is something to be performed by an object, usually performs an
 * operation on another object.
 *
 */
public interface IRole extends IName {
}
