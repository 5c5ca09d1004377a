/*
 * Tree node of a service cart holding ordered items, child folders and an attribute map, with a
 * random UUID id and the label "Service Cart" until relabelled. isEmpty, isComplete and both
 * contains overloads recurse through child folders, while forEachCommercialTerms visits this
 * folder's items before descending. findCartFolder resolves a slash-separated path of folder names
 * and creates any missing folder on the way, so a lookup can also build structure. The lists and
 * map are held by reference: getters expose them for direct change and setters replace them
 * outright.
 */
package com.pellemex.sprout.selling.cart;

import com.pellemex.sprout.catalog.offer.ICatalogOffer;
import com.pellemex.sprout.catalog.offer.ICatalogProduct;
import com.pellemex.sprout.catalog.terms.AdditiveCommercialTerms;
import com.pellemex.sprout.catalog.terms.ICommercialTermsHandler;
import com.pellemex.sprout.core.general.NameLabelBase;
import com.pellemex.sprout.core.xml.XmlDomSerializableHelper;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.w3c.dom.Element;

public class CartFolder extends NameLabelBase implements ICartFolder {
    /**
     * Items directly in this folder; SelectionCartFolder treats this list as its current
     * selection.
     */
    protected List<ICartItem> cartItems = new LinkedList<ICartItem>();
    protected List<ICartFolder> cartFolders = new LinkedList<ICartFolder>();
    protected Map<String, Object> attributesMap = new LinkedHashMap<String, Object>();
    private String id;

    /**
     * Every new folder gets a fresh random id and the default label that hasDefaultLabel checks
     * for; the name is left to the caller.
     */
    public CartFolder() {
        this.setLabel("Service Cart");
        this.setId(UUID.randomUUID().toString());
    }

    public boolean hasDefaultLabel() {
        return getLabel().equals("Service Cart");
    }

    @Override
    public List<ICartItem> getCartItems() {
        return cartItems;
    }

    /**
     * Only child folders are checked, so a folder without subfolders is complete whatever its
     * items; SelectionCartFolder adds its own count check on top.
     */
    @Override
    public boolean isComplete() {
        for (ICartFolder cartFolder : cartFolders) {
            if (!cartFolder.isComplete()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Empty only when this folder has no items and every descendant is empty; a folder holding
     * only empty subfolders counts as empty.
     */
    @Override
    public boolean isEmpty() {
        for (ICartFolder cartFolder : cartFolders) {
            if (!cartFolder.isEmpty()) {
                return false;
            }
        }

        return (cartItems.size() == 0);
    }

    public void setCartItems(List<ICartItem> cartItems) {
        this.cartItems = cartItems;
    }

    /**
     * Depth-first: this folder's items reach the handler before any subfolder's, and each item
     * delegates to its offer.
     */
    @Override
    public void forEachCommercialTerms(ICommercialTermsHandler handler) {
        for (ICartItem item : cartItems) {
            item.forEachCommercialTerms(handler);
        }
        for (ICartFolder folder : cartFolders) {
            folder.forEachCommercialTerms(handler);
        }
    }

    @Override
    public List<ICartFolder> getCartFolders() {
        return cartFolders;
    }

    /**
     * Resolves one path segment per level, taking the first child with that name or appending a
     * new CartFolder, then recursing on the rest. Example: "a/b" splits into ["a","b"]; child "a"
     * is found or created, then findCartFolder("b") runs on it. String.split drops trailing empty
     * strings, so "a/" resolves to "a" alone. It never returns null but may add folders.
     */
    @Override
    public ICartFolder findCartFolder(String path) {
        String[] toks = path.split("/");
        String name = toks[0];

        ICartFolder subFolder = null;
        for (ICartFolder folder : cartFolders) {
            if (folder.getName().equals(name)) {
                subFolder = folder;
                break;
            }
        }

        if (subFolder == null) {
            // A created folder keeps the default label and a fresh id; only its name comes from
            // the path.
            CartFolder folder = new CartFolder();
            folder.setName(name);
            cartFolders.add(folder);

            subFolder = folder;
        }

        if (toks.length > 1) {
            // Strips the first segment and its slash: for "a/b/c" the rest is "b/c".
            return subFolder.findCartFolder(path.substring(toks[0].length() + 1));
        } else {
            return subFolder;
        }
    }

    /**
     * Searches subfolders before this folder's own items and stops at the first match, using
     * equals on each item's offer.
     */
    @Override
    public boolean contains(ICatalogOffer catalogOffer) {
        for (ICartFolder folder : cartFolders) {
            if (folder.contains(catalogOffer)) {
                return true;
            }
        }

        for (ICartItem item : cartItems) {
            if (item.getCatalogOffer().equals(catalogOffer)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same traversal as the offer overload, comparing each item's offer with the given product
     * through equals.
     */
    @Override
    public boolean contains(ICatalogProduct catalogProduct) {
        for (ICartFolder folder : cartFolders) {
            if (folder.contains(catalogProduct)) {
                return true;
            }
        }

        for (ICartItem item : cartItems) {
            if (item.getCatalogOffer().equals(catalogProduct)) {
                return true;
            }
        }

        return false;
    }


    public void setCartFolders(List<ICartFolder> cartFolders) {
        this.cartFolders = cartFolders;
    }

    /**
     * Children come out in a fixed order: Attributes, Items, Folders, then commercial terms; each
     * item and folder serializes itself into its wrapper element.
     */
    @Override
    public Element serialize(Element parent) {
        Element elem = parent.getOwnerDocument().createElement("CartFolder");
        parent.appendChild(elem);

        elem.setAttribute("name", this.getName());
        elem.setAttribute("label", this.getLabel());
        elem.setAttribute("id", getId());

        XmlDomSerializableHelper.serializeMap(elem, "Attributes", this.attributesMap);

        Element elemItems = parent.getOwnerDocument().createElement("Items");
        elem.appendChild(elemItems);
        for (ICartItem item : cartItems) {
            item.serialize(elemItems);
        }

        Element elemFolders = parent.getOwnerDocument().createElement("Folders");
        elem.appendChild(elemFolders);
        for (ICartFolder folder : cartFolders) {
            folder.serialize(elemFolders);
        }

        // The terms object is built fresh with this folder as its container and written into the
        // folder element last.
        AdditiveCommercialTerms terms = new AdditiveCommercialTerms();
        terms.setTermsContainer(this);
        terms.serialize(elem);

        return elem;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Map<String, Object> getAttributesMap() {
        return attributesMap;
    }

    public void setAttributesMap(Map<String, Object> attributesMap) {
        this.attributesMap = attributesMap;
    }
}
