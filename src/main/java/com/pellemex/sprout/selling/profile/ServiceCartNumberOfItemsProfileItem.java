/*
 * Counts the items in a subscriber's service cart by walking the cart folder tree recursively,
 * adding each folder's direct items to those of its subfolders; a missing cart counts as zero.
 */
package com.pellemex.sprout.selling.profile;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.cart.ICartFolder;
import com.pellemex.sprout.selling.cart.IServiceCart;

public class ServiceCartNumberOfItemsProfileItem extends ServiceCartProfileItem {

   @Override
   public Object getValue(ISpat spat) {
      IServiceCart serviceCart = serviceCartLocator.getServiceCart(spat);
      if (serviceCart != null)
         return new Integer(getItemCount(serviceCart.getRootCartFolder()));
      return new Integer(0);
   }
   
   private int getItemCount(ICartFolder folder) {
      int sum = 0;
      for (ICartFolder cartFolder : folder.getCartFolders())
         sum += getItemCount(cartFolder);
      // For example, a root holding 2 items with one subfolder holding 3 gives 5.
      sum += folder.getCartItems().size();
      return sum;
   }

}
