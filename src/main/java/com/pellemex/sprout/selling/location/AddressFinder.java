/*
 * Scans an injected catalog and returns the first IAddressLocation asset whose attributes exactly
 * match the given field values, or null when none matches.
 */
package com.pellemex.sprout.selling.location;

import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.catalog.ICatalog;

import java.util.Map;

public class AddressFinder implements IAddressLocationFinderService {
   private ICatalog addressCatalog;
   
   public IAddressLocation findExactAddress(Map<String, String> fields) {
      for (IAsset asset : addressCatalog.getAssets()) {
         if (asset instanceof IAddressLocation) {
            IAddressLocation address = (IAddressLocation) asset;
            if (matches(address, fields)) {
               return address;
            }
         }
      }
      return null;
   }
   
   /**
    * Matches only when every given field equals the address attribute with the same key and the
    * number of given fields equals the number of attributes whose name starts with an uppercase
    * letter. Example: with attributes Street, City and zip, fields Street and City that both match
    * give 2 of 2, so the result is true. Also giving a matching zip gives 3 found against 2
    * needed, so the result is false.
    */
   private boolean matches(IAddressLocation address, Map<String, String> fields) {
      int fieldsFound = 0;
      int fieldsNeeded = 0;
      
      for (String key : address.getAttributesMap().keySet()) {
         if (Character.isUpperCase(key.charAt(0))) {
            fieldsNeeded ++;
         }
      }
      
      for (Map.Entry<String, String> field : fields.entrySet()) {
         Object value = address.getAttributesMap().get(field.getKey());
         if (value != null && value.equals(field.getValue())) {
            ++fieldsFound;
         }
         else {
            return false;
         }
      }
      
      return fieldsFound == fieldsNeeded;
   }
   
   public void setAddressCatalog(ICatalog addressCatalog) {
      this.addressCatalog = addressCatalog;
   }
}
