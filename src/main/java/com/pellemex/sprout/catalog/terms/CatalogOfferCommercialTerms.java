/*
 * Presents an offer's commercial terms as the additive merge of the terms of every catalog product
 * in its product bundle. The merging object is built on first use and cached. Its container reads
 * the offer and walks the bundle on every call, so later bundle changes are still seen. The offer
 * must be set before the first getComponents or serialize call.
 */
package com.pellemex.sprout.catalog.terms;

import com.pellemex.sprout.catalog.offer.ICatalogOffer;
import com.pellemex.sprout.catalog.offer.ICatalogProduct;
import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.catalog.IAssetHandler;

import java.util.List;

import org.w3c.dom.Element;

public class CatalogOfferCommercialTerms implements ICommercialTerms {

	ICatalogOffer catalogOffer;
	
	ICommercialTerms commercialTerms;
	
	public List<ICommercialTermsComponent> getComponents(
			ICommercialTermsComponentCriteria criteria) {
		
		fill();
		
		return commercialTerms.getComponents(criteria);
	}

	private void fill() {
		
		// Built once and reused afterwards. No discount is set, so the merged terms are plain
		// sums.
		if (commercialTerms == null)
		{
			AdditiveCommercialTerms terms = new AdditiveCommercialTerms();
			
			terms.setTermsContainer(new ICommercialTermsContainer() {
				
				public void forEachCommercialTerms(final ICommercialTermsHandler handler) {
					
					catalogOffer.getProductBundle().forEachAsset(new IAssetHandler() {
						
						public void handleAsset(IAsset o) {
							
							// Assets that are not catalog products add no terms.
							if (o instanceof ICatalogProduct)
							{
								handler.handleCommercialTerms(
										((ICatalogProduct)o).getCommercialTerms());
							}
						}
					});
				}
			});
			
			commercialTerms = terms;
		}
	}

	public Element serialize(Element parent) {
		
		fill();
		
		return commercialTerms.serialize(parent);
	}

	public void setCatalogOffer(ICatalogOffer catalogOffer) {
		this.catalogOffer = catalogOffer;
	}

}
