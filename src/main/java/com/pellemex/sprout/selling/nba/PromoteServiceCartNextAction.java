/*
 * Next action promoting a service cart, exposing the cart's attribute map as its own.
 */
package com.pellemex.sprout.selling.nba;

import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.selling.cart.IHasServiceCart;
import com.pellemex.sprout.selling.cart.IServiceCart;

import java.util.Map;

public class PromoteServiceCartNextAction extends NextActionBase implements IHasServiceCart, IAttributes
{
	IServiceCart serviceCart;

	@Override
	public String toString()
	{
		// toString, getAttributesMap and getLabel all read the cart, so it must be set first.
		return super.toString() + " - Promote: " + serviceCart.getRootCartFolder().getName();
	}

	public IServiceCart getServiceCart()
	{
		return serviceCart;
	}

	public void setServiceCart(IServiceCart serviceCart)
	{
		this.serviceCart = serviceCart;
	}

	public Map<String, Object> getAttributesMap()
	{
		return serviceCart.getAttributesMap();
	}
	
	@Override
	public String getLabel()
	{
		// The cart's name attribute overrides the label the factory set; when that attribute is
		// absent, the base label is used.
		Object label = serviceCart.getAttributesMap().get("name");
		// Try Name
		if(label != null)
		{
			return label.toString();
		}
		// Use Default
		else
		{
			return super.getLabel();
		}
	}
}
