/*
 * Flattens the folder tree: each selection folder's selected items are moved into its parent
 * folder's items and the selection folder is removed, recursing only into plain folders.
 */
package com.pellemex.sprout.selling.cart.op;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.cart.ICartFolder;
import com.pellemex.sprout.selling.cart.ISelectionCartFolder;
import com.pellemex.sprout.selling.cart.IServiceCart;
import com.pellemex.sprout.selling.cart.IServiceCartOperator;

import java.util.LinkedList;
import java.util.List;

public class FoldSelectionsServiceCartOperator implements IServiceCartOperator {

	@Override
	public void execute(ISpat spat, IServiceCart serviceCart, List<Object> args) {
		foldSelections(serviceCart.getRootCartFolder());
	}
	
	private void foldSelections(ICartFolder folder) {
		List<ICartFolder> toRemove = new LinkedList<ICartFolder>();
		for (ICartFolder folder2 : folder.getCartFolders()) {
			if (folder2 instanceof ISelectionCartFolder) {
				// Possible items are dropped with the folder, and selection folders nested inside
				// a selection folder are removed without being folded.
				folder.getCartItems().addAll(folder2.getCartItems());
				toRemove.add(folder2);
			} else {
				foldSelections(folder2);
			}
		}
		// Removal waits until the loop ends, so the folder list is not changed while it is being
		// iterated.
		folder.getCartFolders().removeAll(toRemove);
	}
}
