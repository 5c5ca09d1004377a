/*
 * Clears either the selected items or all items of the folder whose id equals the first argument,
 * searching the whole folder tree from the cart root; the second argument chooses which clearing
 * is done.
 */
package com.pellemex.sprout.selling.cart.op;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.cart.ICartFolder;
import com.pellemex.sprout.selling.cart.ISelectionCartFolder;
import com.pellemex.sprout.selling.cart.IServiceCart;
import com.pellemex.sprout.selling.cart.IServiceCartOperator;

import java.util.List;

public class ConfigureFolderServiceCartOperator implements IServiceCartOperator {

	@Override
	public void execute(ISpat spat, IServiceCart serviceCart, List<Object> args) {
		// At least two arguments are required, and both are converted to strings.
		String folderId = args.get(0).toString();
		String folderValue = args.get(1).toString();
		configureFolder(spat, serviceCart.getRootCartFolder(), folderId, folderValue);
	}
	
	private void configureFolder(ISpat spat, ICartFolder folder, String folderId, String folderValue) {
		// Children are visited first, so every folder in the tree with the given id is configured,
		// not only the first one found.
		for (ICartFolder folder2 : folder.getCartFolders()) {
			configureFolder(spat, folder2, folderId, folderValue);
		}
		
		if (folder.getId().equals(folderId)) {
			// Values other than these two leave the folder unchanged.
			if (folderValue == null || folderValue.equals("clear-selections")) {
				clearSelections(folder);
			}
			
			if (folderValue == null || folderValue.equals("clear-items")) {
				clearItems(folder);
			}
		}
	}
	
	/**
	 * Only selected items are cleared, at every depth; the possible items of selection folders
	 * stay, so they can be selected again.
	 */
	private void clearSelections(ICartFolder folder) {
		for (ICartFolder folder2 : folder.getCartFolders()) {
			clearSelections(folder2);
		}
		
		if (folder instanceof ISelectionCartFolder) {
			((ISelectionCartFolder) folder).getCartItems().clear();
		}
	}

	/**
	 * Empties the items of this folder and of every folder below it, whatever their kind.
	 */
	private void clearItems(ICartFolder folder) {
		for (ICartFolder folder2 : folder.getCartFolders()) {
			clearItems(folder2);
		}
		
		folder.getCartItems().clear();
	}
}
