/*
 * Selects or deselects, in every selection folder of the cart, the possible item whose id equals
 * the first argument, as the second argument says ("selected" or "deselected"); any other value
 * does nothing.
 */
package com.pellemex.sprout.selling.cart.op;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.cart.ICartFolder;
import com.pellemex.sprout.selling.cart.ICartItem;
import com.pellemex.sprout.selling.cart.ISelectionCartFolder;
import com.pellemex.sprout.selling.cart.IServiceCart;
import com.pellemex.sprout.selling.cart.IServiceCartOperator;

import java.util.List;

public class ConfigureItemServiceCartOperator implements IServiceCartOperator {

	@Override
	public void execute(ISpat spat, IServiceCart serviceCart, List<Object> args) {
		String itemId = args.get(0).toString();
		String itemValue = args.get(1).toString();
		configureFolderItems(spat, serviceCart.getRootCartFolder(), itemId, itemValue);
	}
	
	private void configureFolderItems(ISpat spat, ICartFolder folder, String itemId, String itemValue) {
		for (ICartFolder folder2 : folder.getCartFolders()) {
			configureFolderItems(spat, folder2, itemId, itemValue);
		}
		
		// Plain folders are never changed; only items already listed as possible can become
		// selected.
		if (folder instanceof ISelectionCartFolder) {
			ISelectionCartFolder selectionFolder = (ISelectionCartFolder) folder;
			for (ICartItem possibleCartItem : selectionFolder.getPossibleCartItems()) {
				if (possibleCartItem.getId().equals(itemId)) {
					// Removing an item that is not selected has no effect.
					if (itemValue == null || itemValue.equals("deselected")) {
						folder.getCartItems().remove(possibleCartItem);
					} else if (itemValue.equals("selected")){ 
						// Selecting an item that is already selected changes nothing, so no
						// duplicates appear; for example, with a maximum of 1 and A selected,
						// selecting B leaves only B.
						if (!folder.getCartItems().contains(possibleCartItem)) {
							// a single-choice folder replaces its current selection
							if (selectionFolder.getMaxSelectedCount() == 1) {
								folder.getCartItems().clear();
							}
							folder.getCartItems().add(possibleCartItem);
						}
					}
				}
			}
		}
	}
}
