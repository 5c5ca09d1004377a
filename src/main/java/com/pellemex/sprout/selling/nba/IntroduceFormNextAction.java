/*
 * Next action that introduces a form, holding only its form definition.
 */
package com.pellemex.sprout.selling.nba;

import com.pellemex.sprout.selling.forms.IFormDef;
import com.pellemex.sprout.selling.forms.IHasFormDef;

public class IntroduceFormNextAction extends NextActionBase implements IHasFormDef
{
	private IFormDef formDef;

	@Override
	public String toString()
	{
		// Reads the label of the first section, so the form definition must be set and have at
		// least one section.
		return super.toString() + " - Introduce Form: " + formDef.getSectionDefs().get(0).getLabel();
	}


	public IFormDef getFormDef()
	{
		return formDef;
	}

	public void setFormDef(IFormDef formDef)
	{
		this.formDef = formDef;
	}
}
