/*
 * Adds content to a service cart from a list of arguments: catalog offers become new items in a
 * folder found by name, and other service carts are merged folder by folder into the target.
 * Merging walks both folder trees together, matching subfolders by name, cloning source folders
 * the target lacks and replacing target folders of the other kind. The optional filter catalog and
 * each item's ADD_CRITERIA decide which source items are carried over; selected items in selection
 * folders are matched by catalog offer id.
 */
package com.pellemex.sprout.selling.cart.op;

import com.pellemex.sprout.catalog.offer.ICatalogOffer;
import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.spat.ISpatCriteria;
import com.pellemex.sprout.selling.cart.CartFolder;
import com.pellemex.sprout.selling.cart.CartItem;
import com.pellemex.sprout.selling.cart.ICartFolder;
import com.pellemex.sprout.selling.cart.ICartItem;
import com.pellemex.sprout.selling.cart.ISelectionCartFolder;
import com.pellemex.sprout.selling.cart.IServiceCart;
import com.pellemex.sprout.selling.cart.IServiceCartOperator;
import com.pellemex.sprout.selling.cart.SelectionCartFolder;
import com.pellemex.sprout.selling.cart.ServiceCart;

import java.util.List;

public class AddToServiceCartOperator implements IServiceCartOperator {
	/**
	 * When set, only items whose catalog offer this catalog contains are copied; null copies every
	 * item.
	 */
	private ICatalog filterCatalog;
	/**
	 * When set, every added offer goes to the folder named by this value minus its first
	 * character; otherwise the offer's category name picks the folder.
	 */
	private String defaultOfferFolderName;
	
	@Override
	public void execute(ISpat spat, IServiceCart serviceCart, List<Object> args) {
		// Arguments of any other type are silently skipped, and arguments are applied in list
		// order.
		for (Object arg : args) {
			if (arg instanceof ICatalogOffer) {
				addCatalogOffer(spat, serviceCart, (ICatalogOffer) arg);
			} else if (arg instanceof IServiceCart) {
				addServiceCart(spat, serviceCart, (IServiceCart) arg);
			}
		}
	}

	private void addServiceCart(ISpat spat, IServiceCart serviceCart, IServiceCart cart) {
		// Terms are taken from the source cart only when the target has none of its own and the
		// source has its own; both carts must be ServiceCart instances for this cast to work.
		if (!((ServiceCart) serviceCart).hasOwnCommercialTerms() && cart instanceof ServiceCart && ((ServiceCart) cart).hasOwnCommercialTerms()) {
			((ServiceCart) serviceCart).setCommercialTerms(cart.getCommercialTerms());
		}
		copyServiceCartFolder(spat, cart.getRootCartFolder(), serviceCart.getRootCartFolder());
	}
	
	private void copyServiceCartFolder(ISpat spat, ICartFolder fromFolder, ICartFolder toFolder) {
		// Source attributes overwrite target attributes with the same key; other target keys are
		// kept.
		toFolder.getAttributesMap().putAll(fromFolder.getAttributesMap());
		// An explicitly set target label is kept; only a default label is replaced by the source
		// label.
		if (((CartFolder) toFolder).hasDefaultLabel()) {
			((CartFolder) toFolder).setLabel(fromFolder.getLabel());
		}
		
		// Possible items are added by reference, not cloned, and min/max counts and ranking
		// settings overwrite the target's; this runs before the selected items below so that they
		// can match these new possible items.
		if (fromFolder instanceof ISelectionCartFolder && toFolder instanceof ISelectionCartFolder) {
			for (ICartItem fromItem : ((ISelectionCartFolder) fromFolder).getPossibleCartItems())			{
				if (filterCatalog != null && !filterCatalog.contains(fromItem.getCatalogOffer())) {
					continue;
				}
				
				((ISelectionCartFolder) toFolder).getPossibleCartItems().add(fromItem);
			}
			((SelectionCartFolder) toFolder).setMinSelectedCount(((ISelectionCartFolder) fromFolder).getMinSelectedCount());
			((SelectionCartFolder) toFolder).setMaxSelectedCount(((ISelectionCartFolder) fromFolder).getMaxSelectedCount());
			((SelectionCartFolder) toFolder).setRankingSchema(((ISelectionCartFolder) fromFolder).getRankingSchema());
			((SelectionCartFolder) toFolder).setRankingType(((ISelectionCartFolder) fromFolder).getRankingType());
		}
		
		// An item is skipped if the filter catalog rejects its offer or if it carries an
		// ADD_CRITERIA that does not match the spat.
		for (ICartItem fromItem : fromFolder.getCartItems()) {
			if (filterCatalog != null && !filterCatalog.contains(fromItem.getCatalogOffer())) {
				continue;
			}
			
			// skip items whose add criteria do not match the spat
			if (fromItem.getAttributesMap() != null && fromItem.getAttributesMap().get("ADD_CRITERIA") instanceof ISpatCriteria) {
				ISpatCriteria criteria = (ISpatCriteria) fromItem.getAttributesMap().get("ADD_CRITERIA");
				if (!criteria.matches(spat)) {
					continue;
				}
			}
			
			if (toFolder instanceof ISelectionCartFolder) {
				// select the matching possible item of the target folder
				for (ICartItem toItem : ((ISelectionCartFolder) toFolder).getPossibleCartItems()) {
					// For example, a source selection of offer X selects the target's possible
					// item for X; if the target has no possible item with that offer id, the
					// selection is dropped.
					if (toItem.getCatalogOffer().getId().equals(fromItem.getCatalogOffer().getId())) {
						toFolder.getCartItems().add(toItem);
						break;
					}
				}
			} else {
				// Only the offer and id are carried into the clone; the item's attributes,
				// including ADD_CRITERIA, are not.
				toFolder.getCartItems().add(cloneServiceCartItem(fromItem));
			}
		}
		
		// A same-named subfolder of the same kind is merged recursively; of a different kind it is
		// swapped in place for a clone of the source folder, losing the target folder's content.
		for (ICartFolder fromFolder2 : fromFolder.getCartFolders()) {
			ICartFolder toFolder2 = findFolderByName(toFolder.getCartFolders(), fromFolder2.getName());
			if (toFolder2 == null) {
				toFolder.getCartFolders().add(cloneServiceCartFolder(spat, fromFolder2));
			} else {
				boolean fromIsSelection = fromFolder2 instanceof ISelectionCartFolder;
				boolean toIsSelection = toFolder2 instanceof ISelectionCartFolder;
				if (fromIsSelection == toIsSelection) {
					copyServiceCartFolder(spat, fromFolder2, toFolder2);
				} else {
					replaceFolderByName(toFolder.getCartFolders(), fromFolder2.getName(), cloneServiceCartFolder(spat, fromFolder2));
				}
			}
		}
	}
	
	/**
	 * The new folder takes the source's kind, name and label, then is filled by the same merge
	 * used for existing folders, so filters and criteria apply to clones too.
	 */
	private ICartFolder cloneServiceCartFolder(ISpat spat, ICartFolder fromFolder) {
		CartFolder toFolder;
		if (fromFolder instanceof ISelectionCartFolder) {
			toFolder = new SelectionCartFolder();
		} else {
			toFolder = new CartFolder();
		}
		
		toFolder.setName(fromFolder.getName());
		toFolder.setLabel(fromFolder.getLabel());
		copyServiceCartFolder(spat, fromFolder, toFolder);
		
		return toFolder;
	}
	
	private ICartFolder findFolderByName(List<ICartFolder> cartFolders, String name) {
		for (ICartFolder folder : cartFolders) {
			if (folder.getName().equals(name)) {
				return folder;
			}
		}
		return null;
	}
	
	private void replaceFolderByName(List<ICartFolder> cartFolders, String name, ICartFolder newCartFolder) {
		int index = 0;
		for (ICartFolder folder : cartFolders) {
			if (folder.getName().equals(name)) {
				break;
			}
			index++;
		}
		
		// When no folder has the name, index ends equal to the list size and nothing is replaced.
		if (index < cartFolders.size()) {
			cartFolders.set(index, newCartFolder);
		}
	}
	
	private ICartItem cloneServiceCartItem(ICartItem fromItem) {
		CartItem toItem = new CartItem();
		toItem.setCatalogOffer(fromItem.getCatalogOffer());
		toItem.setId(fromItem.getId());
		return toItem;
	}
	
	private void addCatalogOffer(ISpat spat, IServiceCart serviceCart, ICatalogOffer offer) {
		CartItem cartItem = new CartItem();
		cartItem.setCatalogOffer(offer);
		
		String folderName = defaultOfferFolderName != null ? defaultOfferFolderName.substring(1) : offer.getCategory().getName();
		ICartFolder folder = serviceCart.getRootCartFolder().findCartFolder(folderName);
		// A selection folder gets the offer as a new possible item, not as a selected one; a plain
		// folder gets it as an item.
		if (folder instanceof ISelectionCartFolder) {
			((ISelectionCartFolder) folder).getPossibleCartItems().add(cartItem);
		} else {
			folder.getCartItems().add(cartItem);
		}
	}

	public void setFilterCatalog(ICatalog filterCatalog) {
		this.filterCatalog = filterCatalog;
	}

	public void setDefaultOfferFolderName(String defaultOfferFolderName) {
		this.defaultOfferFolderName = defaultOfferFolderName;
	}
}
