/*
 * Collects the credentials that the configured role needs for every asset in a catalog offer's
 * product bundle, asking the injected access database once per asset. Both the database and the
 * role are set through the setters and must be set before getCredentialsFor is called. Any
 * argument that is not an ICatalogOffer yields an empty set.
 */
package com.pellemex.sprout.selling.catalog;

import com.pellemex.sprout.catalog.access.IAccessDatabase;
import com.pellemex.sprout.catalog.access.IAccessRule;
import com.pellemex.sprout.catalog.access.ICredential;
import com.pellemex.sprout.catalog.access.IRole;
import com.pellemex.sprout.catalog.offer.ICatalogOffer;
import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.catalog.IAssetHandler;

import java.util.LinkedHashSet;
import java.util.Set;

public class CatalogOfferAccessRule implements IAccessRule {
   private IAccessDatabase accessDatabase;
   private IRole role;
   
   public Set<ICredential> getCredentialsFor(Object assetAdapter) {
      // A LinkedHashSet keeps a credential that several assets need only once, in the order it was
      // first returned.
      final Set<ICredential> credentials = new LinkedHashSet<ICredential>();
      
      if (assetAdapter instanceof ICatalogOffer) {
         ICatalogOffer offer = (ICatalogOffer) assetAdapter;
         offer.getProductBundle().forEachAsset(new IAssetHandler() {
            public void handleAsset(IAsset asset) {
               credentials.addAll(accessDatabase.getRequiredCredentialsToAssumeRole(role, asset));
            }
         });
      }
      
      return credentials;
   }
   
   public void setAccessDatabase(IAccessDatabase accessDatabase) {
      this.accessDatabase = accessDatabase;
   }
   
   public void setRole(IRole role) {
      this.role = role;
   }
}
