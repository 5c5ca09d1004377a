package com.pellemex.sprout.catalog.access;

import com.pellemex.sprout.core.general.NameLabelBase;

/**
 * A credential, configured by name.
 */
public class Credential extends NameLabelBase implements ICredential {
}
