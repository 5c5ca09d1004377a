/*
 * Yields at most one next action: it reads a form id from the constraints, looks that asset up in
 * the offer catalog and, when the asset carries a form definition, wraps it in an introduce-form
 * action with the fixed value 1.0. The action is kept only if the result size allows one entry and
 * the value threshold accepts 1.0.
 */
package com.pellemex.sprout.selling.nba;

import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.selling.forms.IHasFormDef;
import com.pellemex.sprout.selling.spat.ISellingSpat;
import com.pellemex.sprout.subscriber.profile.IValueThreshold;

import java.util.LinkedList;
import java.util.List;

public class FormLookupNextBestActionAdvisor extends NextBestActionAdvisorBase
{
	public static final String P_FORM_ID = "form-id";
	/**
	 * Own copy of the defaults, since the base class field is private and this advisor needs them
	 * when called with null constraints.
	 */
	private IResultConstrains defaultConstrains;



	public List<INextAction> getNextBestActions(ISellingSpat spat, ICatalog offerCatalog, IResultConstrains constrains, int maxResultSize, IValueThreshold valueThreshold, IContinuation continuation, IAdvisorTrace trace)
	{
		if(constrains == null)
		{
			constrains = defaultConstrains;
		}
		String formId = constrains.getParameter(P_FORM_ID, "");
		
		List<INextAction> nextActions = new LinkedList<INextAction>();
		
		IAsset asset = offerCatalog.findAssetById(formId);
		if(asset instanceof IHasFormDef)
		{
			IntroduceFormNextAction nextAction = new IntroduceFormNextAction();
			nextAction.setFormDef(((IHasFormDef)asset).getFormDef());
			nextAction.setValue(1.0);
			// With maxResultSize of zero or less, or a threshold above 1.0, the list stays empty.
			if(nextActions.size() < maxResultSize && valueThreshold.isAboveThreshold(nextAction.getValue()))
			{
				nextActions.add(nextAction);
			}
		}
		
		return nextActions;
	}



	public void setDefaultConstrains(IResultConstrains defaultConstrains)
	{
		super.setDefaultConstrains(defaultConstrains);
		// Calling super keeps the base class merge in step with this copy; both must be set.
		this.defaultConstrains = defaultConstrains;
	}
}
