/*
 * Runs each offer of the catalog through a next-action matrix, pools every resulting action, sorts
 * the pool from highest to lowest, and returns the first maxResultSize entries. Actions that
 * compare equal to the last kept one are kept too, so the result can be longer than maxResultSize.
 * The matrix must be set before use.
 */
package com.pellemex.sprout.selling.nba;

import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.selling.spat.ISellingSpat;
import com.pellemex.sprout.selling.spat.SellingSpat;
import com.pellemex.sprout.subscriber.profile.IValueThreshold;

import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class MatrixNextBestActionAdvisor extends NextBestActionAdvisorBase
{
	private INextActionMatrix matrix;

	public List<INextAction> getNextBestActions(ISellingSpat spat, ICatalog offerCatalog, IResultConstrains constrains, int maxResultSize, IValueThreshold valueThreshold, IContinuation continuation, IAdvisorTrace trace)
	{
		List<INextAction> topResults = new LinkedList<INextAction>();
		
		// A separate SellingSpat built from the incoming one gets each offer set as its product in
		// turn, so the matrix sees one offer per call.
		SellingSpat localSpat = new SellingSpat(spat);
		for(IAsset offer : offerCatalog.getAssets())
		{
			localSpat.setProduct(offer);
			List<INextAction> offerNextActions = matrix.getNextActions(localSpat, valueThreshold);
			if(offerNextActions != null && offerNextActions.size() > 0)
			{
				topResults.addAll(offerNextActions);
			}
		}
		
        // Sort by value
        INextAction[] sorted = topResults.toArray(new INextAction[]{});
        Arrays.sort(sorted, new Comparator<INextAction>(){
			public int compare(INextAction o1, INextAction o2)
			{
				// Arguments are swapped so the highest-ranked action comes first.
				return o2.compareTo(o1);
			}
        	
        });

        // Trim only larger tie set
        List<INextAction> nextActions = new LinkedList<INextAction>();
        // Set to the action that fills the list to maxResultSize; later actions comparing equal to
        // it are still added.
        INextAction fenceNextAction = null;
        for(int n = 0; n < sorted.length; n++)
        {
        	INextAction nextAction = sorted[n];
        	// Example: maxResultSize 2 and sorted values 5, 3, 3, 1 give 5, 3, 3; the first 3
        	// becomes the fence, the second 3 ties and joins, and 1 ends the loop.
        	if(nextActions.size() < maxResultSize)
        	{
        		nextActions.add(nextAction);
        		if(nextActions.size() == maxResultSize)
        		{
        			fenceNextAction = nextAction;
        		}
        	}
        	else if(fenceNextAction != null && fenceNextAction.compareTo(nextAction) == 0)
        	{
        		nextActions.add(nextAction);
        	}
        	else
        	{
        		// Reached on the first action that does not tie the fence, or at once when
        		// maxResultSize is zero or less since no fence is ever set; sorted order means
        		// nothing later can tie.
        		break;
        	}
        }
        
        return nextActions;
	}

	public void setMatrix(INextActionMatrix matrix)
	{
		this.matrix = matrix;
	}
}
