/*
 * A criteria item holding named child items and resolving slash-separated paths through the tree.
 * setItems links each child back to this folder as its parent, which getItemPath and the "../" and
 * "/" path forms depend on. serialize writes this folder's own element, marks it as a folder, then
 * nests every child's element inside it.
 */
package com.pellemex.sprout.processing.criteria;

import java.util.Map;

import org.w3c.dom.Element;

public class CriteriaFolder extends CriteriaItem implements ICriteriaFolder {

    private Map<String, ICriteriaItem> items;

    /**
     * Resolution example: "a/b" finds child "a" and asks it for "b"; "../x" moves to the parent; a
     * leading "/" restarts from the root. An empty path returns this folder; a missing name or a
     * non-folder in the middle returns null.
     */
    public ICriteriaItem getItem(String path) {
        if (path.length() == 0) {
            return this;
        } else if (path.startsWith("../")) {
            return getParentFolder().getItem(path.substring(3));
        } else if (path.charAt(0) == '/') {
            return getRoot(this).getItem(path.substring(1));
        }
        String[] toks = path.split("/");
        ICriteriaItem item = getItemByName(toks[0]);
        if (item == null) {
            return null;
        }
        if (toks.length == 1) {
            return item;
        }
        if (!(item instanceof ICriteriaFolder)) {
            return null;
        }
        // Drops the first name and its slash, so "a/b/c" continues as "b/c".
        return ((ICriteriaFolder) item).getItem(path.substring(toks[0].length() + 1));
    }

    protected ICriteriaItem getItemByName(String name) {
        return getItems().get(name);
    }

    /**
     * Follows parent links recursively until a folder has no parent.
     */
    protected ICriteriaFolder getRoot(ICriteriaFolder folder) {
        if (folder.getParentFolder() == null) {
            return folder;
        } else {
            return getRoot(folder.getParentFolder());
        }
    }

    @Override
    public String getItemName(ICriteriaItem item) {
        for (Map.Entry<String, ICriteriaItem> entry : this.getItems().entrySet()) {
            if (entry.getValue().equals(item)) {
                return entry.getKey();
            }
        }
        return null;
    }

    public Map<String, ICriteriaItem> getItems() {
        return items;
    }

    /**
     * The map passed in must be non-null; children of a previously set map keep their parent link
     * to this folder.
     */
    public void setItems(Map<String, ICriteriaItem> items) {
        this.items = items;
        for (ICriteriaItem item : items.values()) {
            item.setParentFolder(this);
        }
    }

    @Override
    public Element serialize(Element parent) {
        Element elem = super.serialize(parent);
        elem.setAttribute("folder", "true");
        for (ICriteriaItem item : this.getItems().values()) {
            item.serialize(elem);
        }
        return elem;
    }
}
