package com.pellemex.sprout.catalog.access;

import com.pellemex.sprout.core.general.NameLabelBase;

/**
 * A role, configured by name.
 */
public class Role extends NameLabelBase implements IRole {
}
