/*
 * Prunes empty folders from the cart's folder tree, bottom-up, so folders left empty after their
 * children are removed are removed as well; the root folder is always kept.
 */
package com.pellemex.sprout.selling.cart.op;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.cart.ICartFolder;
import com.pellemex.sprout.selling.cart.ISelectionCartFolder;
import com.pellemex.sprout.selling.cart.IServiceCart;
import com.pellemex.sprout.selling.cart.IServiceCartOperator;

import java.util.LinkedList;
import java.util.List;

public class RemoveEmptyFoldersServiceCartOperator implements IServiceCartOperator {

	@Override
	public void execute(ISpat spat, IServiceCart serviceCart, List<Object> args) {
		markAndremoveEmptyFolders(serviceCart.getRootCartFolder(), null);
	}

	/**
	 * The parent's list is passed in so a folder marks itself for removal; the root gets null and
	 * is never removed. Children are pruned before the folder is tested.
	 */
	private void markAndremoveEmptyFolders(ICartFolder folder, List<ICartFolder> toRemove) {
		List<ICartFolder> toRemove2 = new LinkedList<ICartFolder>();
		for (ICartFolder folder2 : folder.getCartFolders()) {
			markAndremoveEmptyFolders(folder2, toRemove2);
		}
		folder.getCartFolders().removeAll(toRemove2);
		
		if (isFolderEmpty(folder) && toRemove != null) {
			toRemove.add(folder);
		}
	}
	
	/**
	 * A folder is non-empty if any descendant is non-empty; a selection folder counts as non-empty
	 * by its possible items, even with nothing selected, and a plain folder by its items. For
	 * example, a folder holding only a selection folder with no possible items is empty.
	 */
	private boolean isFolderEmpty(ICartFolder folder) {
		for (ICartFolder folder2 : folder.getCartFolders()) {
			if (!isFolderEmpty(folder2)) {
				return false;
			} 
		}
		
		if (folder instanceof ISelectionCartFolder) {
			ISelectionCartFolder selection = (ISelectionCartFolder) folder;
			if (selection.getPossibleCartItems().size() > 0) {
				return false;
			}
		} else if (folder.getCartItems().size() > 0) {
			return false;
		}
		
		return true;
	}
}
