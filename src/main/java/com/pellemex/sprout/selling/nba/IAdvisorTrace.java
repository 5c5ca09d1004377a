/*
 * Marker type for advisor trace data that can serialize itself into an XML DOM.
 */
package com.pellemex.sprout.selling.nba;

import com.pellemex.sprout.core.xml.IXmlDomSerializable;

public interface IAdvisorTrace extends IXmlDomSerializable
{
}
