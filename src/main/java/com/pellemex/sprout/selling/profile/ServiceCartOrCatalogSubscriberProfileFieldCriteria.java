/*
 * Decides whether a subscriber matches by counting how many cart offers, products inside offer
 * bundles and commercial-terms components satisfy configured criteria. Each count is then checked
 * against an optional minimum and maximum. The profile item's value is read for the subscriber: a
 * service cart is used directly, a catalog is turned into a temporary cart with one item per
 * offer, and any other value fails. Criteria left null are skipped both in counting and in
 * checking, so with none configured a subscriber matches whenever the inherited check passes.
 */
package com.pellemex.sprout.selling.profile;

import com.pellemex.sprout.catalog.offer.ICatalogOffer;
import com.pellemex.sprout.catalog.terms.ICommercialTermsComponent;
import com.pellemex.sprout.catalog.terms.ICommercialTermsComponentCriteria;
import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.catalog.IAssetCriteria;
import com.pellemex.sprout.core.catalog.IAssetHandler;
import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.core.population.ISubscriber;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.spat.Spat;
import com.pellemex.sprout.selling.cart.CartFolder;
import com.pellemex.sprout.selling.cart.CartItem;
import com.pellemex.sprout.selling.cart.ICartFolder;
import com.pellemex.sprout.selling.cart.ICartItem;
import com.pellemex.sprout.selling.cart.IServiceCart;
import com.pellemex.sprout.selling.cart.ServiceCart;
import com.pellemex.sprout.subscriber.profile.SubscriberProfileFieldCriteria;

public class ServiceCartOrCatalogSubscriberProfileFieldCriteria extends SubscriberProfileFieldCriteria {
   private IAssetCriteria offerCriteria;
   /**
    * A negative bound, -1 by default, means no limit on that side; the same convention holds for
    * all six bounds.
    */
   private int offerCriteriaMinMatchCount = -1;
   private int offerCriteriaMaxMatchCount = -1;
   private IAssetCriteria productCriteria;
   private int productCriteriaMinMatchCount = -1;
   private int productCriteriaMaxMatchCount = -1;
   private ICommercialTermsComponentCriteria commercialTermsComponentCriteria;
   private int commercialTermsComponentCriteriaMinMatchCount = -1;
   private int commercialTermsComponentCriteriaMaxMatchCount = -1;
   
   /**
    * A fresh instance is created on each matches call, so totals never carry over between calls.
    */
   class MatchCounts {
      int offerCriteriaMatchCount = 0;
      int productCriteriaMatchCount = 0;
      int commercialTermsComponentCriteriaMatchCount = 0;
   }
   
   @Override
   public boolean matches (ISubscriber subscriber) {
      // The inherited field criteria must pass before the item's value is examined at all.
      if (!super.matches(subscriber))
         return false;
      ISpat spat = Spat.createSpat(subscriber);
      // Reads the value of the profile item inherited from the base criteria, for a spat built
      // around this subscriber.
      Object value = item.getValue(spat);
      IServiceCart serviceCart;
      if (value instanceof IServiceCart) {
         serviceCart = (IServiceCart) value;
      } else if (value instanceof ICatalog) {
         ServiceCart ssc = new ServiceCart();
         ssc.setRootCartFolder(new CartFolder());
         // Only assets that are catalog offers become cart items; other assets are dropped, so the
         // offer and product counts see only offers.
         for (IAsset asset : ((ICatalog)value).getAssets()) {
            if (asset instanceof ICatalogOffer) {
               ICatalogOffer offer = (ICatalogOffer) asset;
               CartItem item = new CartItem();
               item.setCatalogOffer(offer);
               ssc.getRootCartFolder().getCartItems().add(item);
            }
         }
         serviceCart = ssc;
      } else {
         return false;
      }
      return matches(spat, serviceCart);
   }
   
   public boolean matches(ISpat spat, IServiceCart serviceCart) {
      MatchCounts matchCounts = new MatchCounts();
      // A single walk of the cart tree fills both the offer count and the product count, and the
      // walk happens only when at least one of those criteria is set.
      if (offerCriteria != null || productCriteria != null) {
         countMatchesInFolder(matchCounts, serviceCart.getRootCartFolder());
      }
      if (commercialTermsComponentCriteria != null) {
         // Each component of the cart's commercial terms that satisfies the criteria adds one to
         // that count.
         for (ICommercialTermsComponent component : serviceCart.getCommercialTerms().getComponents(null)) {
            if (commercialTermsComponentCriteria.matches(component)) {
               matchCounts.commercialTermsComponentCriteriaMatchCount++;
            }
         }
      }
      
      // Each configured criteria must fall within its bounds, and the first one that fails returns
      // false.
      if (offerCriteria != null && !checkMinMax(matchCounts.offerCriteriaMatchCount, 
            offerCriteriaMinMatchCount, offerCriteriaMaxMatchCount))
         return false;
      if (productCriteria != null && !checkMinMax(matchCounts.productCriteriaMatchCount, 
            productCriteriaMinMatchCount, productCriteriaMaxMatchCount))
         return false;
      if (commercialTermsComponentCriteria != null && !checkMinMax(matchCounts.commercialTermsComponentCriteriaMatchCount, 
            commercialTermsComponentCriteriaMinMatchCount, commercialTermsComponentCriteriaMaxMatchCount))
         return false;
      
      return true;
   }

   private boolean checkMinMax(int count, int min, int max) {
      // For example, with min 1 and max 3 a count of 0 fails, 2 passes and 4 fails; with min -1
      // and max 0 only a count of 0 passes.
      if (min >= 0 && count < min)
         return false;
      if (max >= 0 && count > max)
         return false;
      return true;
   }
   
   private void countMatchesInFolder(MatchCounts matchCounts, ICartFolder folder) {
      // Subfolders are counted before the folder's own items; the order does not change the
      // totals, because counts only ever increase.
      for (ICartFolder folder2 : folder.getCartFolders())
         countMatchesInFolder(matchCounts, folder2);
      for (ICartItem item : folder.getCartItems())
         countMatchesInItem(matchCounts, item);
   }
   
   private void countMatchesInItem(MatchCounts matchCounts, ICartItem item) {
      ICatalogOffer offer = item.getCatalogOffer();
      // Each cart item adds at most one to the offer count, when its offer matches.
      if (offerCriteria != null && offerCriteria.matches(offer)) {
         matchCounts.offerCriteriaMatchCount++;
      }
      if (productCriteria != null) {
         // Every asset in the offer's bundle is tested, so one offer can add several to the
         // product count. Counts also accumulate across the whole cart: two offers that each
         // bundle one matching product give 2.
         offer.getProductBundle().forEachAsset(new IAssetHandler() {
            public void handleAsset(IAsset asset) {
               if (productCriteria.matches(asset))
                  matchCounts.productCriteriaMatchCount++;
            }
         });
      }
   }

   public void setOfferCriteria(IAssetCriteria offerCriteria) {
      this.offerCriteria = offerCriteria;
   }

   public void setOfferCriteriaMinMatchCount(int offerCriteriaMinMatchCount) {
      this.offerCriteriaMinMatchCount = offerCriteriaMinMatchCount;
   }

   public void setOfferCriteriaMaxMatchCount(int offerCriteriaMaxMatchCount) {
      this.offerCriteriaMaxMatchCount = offerCriteriaMaxMatchCount;
   }

   public void setProductCriteria(IAssetCriteria productCriteria) {
      this.productCriteria = productCriteria;
   }

   public void setProductCriteriaMinMatchCount(int productCriteriaMinMatchCount) {
      this.productCriteriaMinMatchCount = productCriteriaMinMatchCount;
   }

   public void setProductCriteriaMaxMatchCount(int productCriteriaMaxMatchCount) {
      this.productCriteriaMaxMatchCount = productCriteriaMaxMatchCount;
   }

   public void setCommercialTermsComponentCriteria(ICommercialTermsComponentCriteria commercialTermsComponentCriteria) {
      this.commercialTermsComponentCriteria = commercialTermsComponentCriteria;
   }

   public void setCommercialTermsComponentCriteriaMinMatchCount(int commercialTermsComponentCriteriaMinMatchCount) {
      this.commercialTermsComponentCriteriaMinMatchCount = commercialTermsComponentCriteriaMinMatchCount;
   }

   public void setCommercialTermsComponentCriteriaMaxMatchCount(int commercialTermsComponentCriteriaMaxMatchCount) {
      this.commercialTermsComponentCriteriaMaxMatchCount = commercialTermsComponentCriteriaMaxMatchCount;
   }
   
}
