/*
 * Base node of the criteria tree with a generated id, label, controls and a link to its parent
 * folder; its path is built from the names under which each parent holds it.
 */
package com.pellemex.sprout.processing.criteria;

import java.util.List;
import java.util.UUID;

import org.w3c.dom.Element;

public class CriteriaItem implements ICriteriaItem {

    /**
     * Default id is "ci_" plus a random UUID with dashes removed, 35 characters in total; setId
     * can replace it.
     */
    private String id = "ci_" + UUID.randomUUID().toString().replace("-", "");
    private String label;
    private ICriteriaFolder parentFolder;
    private List<ICriteriaControl> controls;

    public List<ICriteriaControl> getControls() {
        return controls;
    }

    public void setControls(List<ICriteriaControl> controls) {
        this.controls = controls;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public ICriteriaFolder getParentFolder() {
        return parentFolder;
    }

    public void setParentFolder(ICriteriaFolder parentFolder) {
        this.parentFolder = parentFolder;
    }

    /**
     * Recursive: the root gives "", a child named "a" gives "/a", and its child "b" gives "/a/b".
     * If the parent's map does not hold this item, getItemName returns null and "null" appears in
     * the path.
     */
    public String getItemPath() {
        if (parentFolder != null) {
            return parentFolder.getItemPath() + "/" + parentFolder.getItemName(this);
        } else {
            return "";
        }
    }

    @Override
    public Element serialize(Element parent) {
        Element elem = parent.getOwnerDocument().createElement("CriteriaItem");
        parent.appendChild(elem);
        elem.setAttribute("id", this.getId());
        elem.setAttribute("label", this.getLabel());
        elem.setAttribute("path", this.getItemPath());
        return elem;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
