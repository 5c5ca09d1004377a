/*
 * Supplies AccessAssetRankerBase with the credential owner that the access database returns for
 * the set address's service location. The address must therefore be set before the base class asks
 * for the owner.
 */
package com.pellemex.sprout.selling.location;

import com.pellemex.sprout.catalog.access.AccessAssetRankerBase;
import com.pellemex.sprout.catalog.access.ICredentialOwner;

public class AddressLocationServiceabilityAssetRanker extends AccessAssetRankerBase {
   private IAddressLocation addressLocation;
   
   @Override
   protected ICredentialOwner getCredentialOwner() {
      return accessDatabase.getCredentialOwner(addressLocation.getServiceLocation());
   }

   public void setAddressLocation(IAddressLocation addressLocation) {
      this.addressLocation = addressLocation;
   }
}
