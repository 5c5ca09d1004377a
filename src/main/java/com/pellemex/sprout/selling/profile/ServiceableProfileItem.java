/*
 * Reports whether a subscriber's address can be served for a product in a given role, returning
 * one of the strings NO_ADDRESS, ADDRESS_UNREC, UNKNOWN, FULL_SERVICE or NO_SERVICE. getValue
 * gathers address fields from a profile folder and resolves them to an exact address and its
 * service location. It then asks the access database which credentials the role needs for the
 * product and whether the location's credential owner holds them. The address folder, the finder
 * and the access database must all be set before getValue runs.
 */
package com.pellemex.sprout.selling.profile;

import com.pellemex.sprout.catalog.access.IAccessDatabase;
import com.pellemex.sprout.catalog.access.ICredential;
import com.pellemex.sprout.catalog.access.ICredentialOwner;
import com.pellemex.sprout.catalog.access.IRole;
import com.pellemex.sprout.catalog.offer.ICatalogProduct;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.location.IAddressLocation;
import com.pellemex.sprout.selling.location.IAddressLocationFinderService;
import com.pellemex.sprout.selling.location.IServiceLocation;
import com.pellemex.sprout.subscriber.profile.IProfileFolder;
import com.pellemex.sprout.subscriber.profile.IProfileItem;
import com.pellemex.sprout.subscriber.profile.ProfileItemBase;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServiceableProfileItem extends ProfileItemBase {
   private IProfileFolder addressFolder;
   /**
    * The number of non-null, non-ignored address fields needed before any lookup is tried; with
    * the default of 2, a single field gives NO_ADDRESS.
    */
   private int minAddressFieldCount = 2;
   private IRole role;
   private ICatalogProduct product;
   private IAccessDatabase accessDatabase;
   private IAddressLocationFinderService addressFinder;
   private List<String> ignoredAddressFields = new LinkedList<>();

   
   public Object getValue(ISpat spat) {
      Map<String,String> addressFields = getAddressFields(spat);
      if (addressFields.size() < minAddressFieldCount)
         return "NO_ADDRESS";
      
      IAddressLocation address = addressFinder.findExactAddress(addressFields);
      if (address == null)
         return "ADDRESS_UNREC";

      IServiceLocation service = address.getServiceLocation();
      if (service == null)
         return "UNKNOWN";
      
      // The required credentials are fetched before the owner lookup, so this call runs even when
      // the result ends up UNKNOWN.
      Set<ICredential> requiredCredentials = accessDatabase.getRequiredCredentialsToAssumeRole(
            role, product);

      ICredentialOwner credentialOwner = accessDatabase.getCredentialOwner(service);
      if (credentialOwner == null)
         return "UNKNOWN";
      
      boolean serviceable = credentialOwner.hasCredentials(requiredCredentials);
      return serviceable ? "FULL_SERVICE" : "NO_SERVICE";
   }

   private Map<String,String> getAddressFields(ISpat spat) {
      Map<String,String> fields = new HashMap<>();
      for (Map.Entry<String,IProfileItem> entry : addressFolder.getItems().entrySet()) {
         String name = entry.getKey();
         // Ignored names are skipped before their values are read, and null values are left out,
         // so neither counts toward minAddressFieldCount.
         if (!ignoredAddressFields.contains(name)) {
            Object value = entry.getValue().getValue(spat);
            if (value != null) {
               fields.put(name, value.toString());
            }
         }
      }
      return fields;
   }
   
   public void setAddressFolder(IProfileFolder addressFolder) {
      this.addressFolder = addressFolder;
   }

   public void setRole(IRole role) {
      this.role = role;
   }

   public void setProduct(ICatalogProduct product) {
      this.product = product;
   }

   public void setAccessDatabase(IAccessDatabase accessDatabase) {
      this.accessDatabase = accessDatabase;
   }

   public void setAddressFinder(IAddressLocationFinderService addressFinder) {
      this.addressFinder = addressFinder;
   }

   public void setIgnoredAddressFields(List<String> ignoredAddressFields) {
      this.ignoredAddressFields = ignoredAddressFields;
   }
   
}
