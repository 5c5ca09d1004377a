/*
 * Combines a list of asset criteria with one of three modes. "and" needs every criteria to match,
 * "or" needs at least one, and "not" is true when at least one fails. Evaluation stops at the
 * first criteria that decides the result.
 */
package com.pellemex.sprout.core.catalog;

import java.util.List;

public class CompoundAssetCriteria extends AssetCriteriaBase implements IAssetCriteria {
	public CompoundAssetCriteria() {	
	}
	
	/**
	 * An empty list gives true for "and" and false for "or" and "not", through the final return.
	 * The list must be set first, or the loop throws NullPointerException.
	 */
	public boolean matches(IAsset asset) {
		for (IAssetCriteria criteria : criteriaList) {
			boolean matches = criteria.matches(asset);
			
			if (type.equals("and") && !matches) {
				return false;
			}
			
			if (type.equals("or") && matches) {
				return true;
			}
			
			// Example: with criteria A matching and B failing, "not" returns true at B; if both
			// match, the loop ends and the final line returns false.
			if (type.equals("not") && !matches) {
				return true;
			}
		}
		
		// Reached only when no early return fired: true for "and", false for "or" and "not".
		return type.equals("and");
	}
	
	public void setCriteriaList(List<IAssetCriteria> criteriaList) {
		this.criteriaList = criteriaList;
	}
	
	public void setType(String type) {
		// Only the exact lowercase strings are accepted, so "AND" throws here instead of later.
		if (!(type.equals("and") || type.equals("or") || type.equals("not"))) {
			throw new RuntimeException("invalid compound type. should be and|or|not");
		}
		this.type = type;
	}
	
	List<IAssetCriteria> criteriaList;
	String type = "and";
}
