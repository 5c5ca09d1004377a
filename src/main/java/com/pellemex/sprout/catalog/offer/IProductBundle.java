/*
 * Combines an asset set with catalog-product containment checks and XML DOM serialization.
 */
package com.pellemex.sprout.catalog.offer;

import com.pellemex.sprout.core.catalog.IAssetSet;
import com.pellemex.sprout.core.xml.IXmlDomSerializable;

public interface IProductBundle extends IAssetSet, ICatalogProductContainer, IXmlDomSerializable {
}
