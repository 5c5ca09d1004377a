/*
 * A tag column that scores 1.0 when the asset criteria match the spat's product and 0.0 otherwise.
 * It reports no dependencies and uses the criteria's toString as its summary.
 */
package com.pellemex.sprout.selling.tagging;

import com.pellemex.sprout.core.catalog.IAssetCriteria;
import com.pellemex.sprout.core.general.NameLabelBase;
import com.pellemex.sprout.core.spat.ISpat;

import java.util.LinkedList;
import java.util.List;

public class AssetCriteriaTagColumn extends NameLabelBase implements ITagColumn {

	private IAssetCriteria criteria;

	@Override
	public Object getValue(ISpat spat) {
		// The score is a double so it can feed the product that Tag multiplies.
		return criteria.matches(spat.getProduct()) ? 1.0 : 0.0;
	}

	/**
	 * 
	 * @param criteria
	 */
	public void setCriteria(IAssetCriteria criteria) {
		this.criteria = criteria;
	}

	@Override
	public List<String> getDependencies() {
		// no dependencies are resolved from the criteria
		return new LinkedList<>();
	}

	@Override
	public String getTechnicalSummary() {
		return this.criteria.toString();
	}

}
