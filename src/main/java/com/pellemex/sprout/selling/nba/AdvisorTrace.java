/*
 * Advisor trace whose XML serialization adds no element and returns null.
 */
package com.pellemex.sprout.selling.nba;

import org.w3c.dom.Element;

public class AdvisorTrace implements IAdvisorTrace
{
	public Element serialize(Element parent)
	{
		return null;
	}
}
