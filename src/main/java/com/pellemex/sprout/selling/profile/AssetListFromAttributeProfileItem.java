/*
 * Builds a ranked view of a catalog in which the assets whose ids appear in a subscriber attribute
 * score 1.0 on a single ranking dimension and every other asset scores 0.0. getValue first
 * resolves the catalog, then splits the attribute value into ids and looks each one up. It then
 * wraps the base catalog with an anonymous ranker that tests membership in that list. The
 * attribute name, the separator and the optional locator come from setters and must be set before
 * getValue is called.
 */
package com.pellemex.sprout.selling.profile;

import com.pellemex.sprout.catalog.offer.ICatalogLocator;
import com.pellemex.sprout.catalog.ranking.IAssetRanker;
import com.pellemex.sprout.catalog.ranking.IRanking;
import com.pellemex.sprout.catalog.ranking.RankedCatalog;
import com.pellemex.sprout.catalog.ranking.Ranking;
import com.pellemex.sprout.catalog.ranking.RankingDimension;
import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.core.catalog.IHasCatalog;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.subscriber.profile.ProfileItemBase;

import java.util.LinkedList;
import java.util.List;

public class AssetListFromAttributeProfileItem extends ProfileItemBase {
   private String attribute;
   private String idSeperator;
   private ICatalogLocator catalogLocator;

   public void setAttribute(String attribute) {
      this.attribute = attribute;
   }

   public void setIdSeperator(String idSeperator) {
      this.idSeperator = idSeperator;
   }

   public void setCatalogLocator(ICatalogLocator catalogLocator) {
      this.catalogLocator = catalogLocator;
   }

   public Object getValue(ISpat spat) {
      ICatalog catalog;
      // A configured locator takes precedence; otherwise the spat itself must supply the catalog,
      // or the call fails with a RuntimeException.
      if (catalogLocator != null)
         catalog = catalogLocator.getCatalog(spat);
      else if (spat instanceof IHasCatalog)
         catalog = ((IHasCatalog)spat).getCatalog();
      else
         throw new RuntimeException("no catalog specified - set catalogLocator or provide spat with IHasCatalog");

      List<IAsset> items = new LinkedList<>();
      Object value = spat.getSubscriber().getAttributesMap().get(attribute);
      // String.split treats idSeperator as a regular expression, and a null or empty attribute
      // gives no ids; for example "a,b" split on "," yields ["a","b"].
      String[] ids = value == null || value.toString().length() == 0 ? new String[0] : value.toString().split(idSeperator);
      for (int n = 0; n < ids.length; n++) {
         IAsset asset = catalog.findAssetById(ids[n]);
         // Whatever findAssetById returns is added as is, so the list keeps one entry per id, in
         // attribute order.
         items.add(asset);
      }

      RankedCatalog rankedCatalog = new RankedCatalog();
      RankingDimension rankingDimension = new RankingDimension();
      rankingDimension.setLabel("In Assigned Products");
      rankingDimension.setName("IN_ASSIGNED_PRODUCTS");

      rankedCatalog.setBaseCatalog(catalog);
      rankedCatalog.setRankingDimension(rankingDimension);
      rankedCatalog.setAssetRanker(new IAssetRanker() {
         public IRanking getRanking(IAsset asset) {
            Ranking ranking = new Ranking();
            // The ranker captures the list and checks it with contains, which relies on asset
            // equality, every time a ranking is requested. Rankings therefore reflect the ids read
            // when getValue ran.
            Double value = items.contains(asset) ? 1.0 : 0.0;
            ranking.getRankings().put(rankingDimension, value);
            return ranking;
         }
         
      });
      return rankedCatalog;
   }

}
