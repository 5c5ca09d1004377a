package com.pellemex.sprout.selling.nba;

import com.pellemex.sprout.selling.forms.IFormDef;
import com.pellemex.sprout.selling.forms.IHasFormDef;
import com.pellemex.sprout.selling.forms.ISectionDef;

public class IntroduceFormNextAction extends NextActionBase implements IHasFormDef
{
	private IFormDef formDef;

	@Override
	public String toString()
	{
		return super.toString() + " - Introduce Form: " + ((ISectionDef)formDef.getSectionDefs().get(0)).getLabel();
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
