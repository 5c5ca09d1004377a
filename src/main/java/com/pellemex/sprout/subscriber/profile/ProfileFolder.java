package com.pellemex.sprout.subscriber.profile;

import java.util.Map;

/**
 * Folder is an internal node in the tree.
 */
public class ProfileFolder extends ProfileFolderBase {
    /**
     * The map is kept as given. Items put into it later get no parent link.
     */
    public void setItems(Map<String, IProfileItem> items) {
        this.items = items;
        
        // parent / child bidirectional assignments
        for (IProfileItem item : items.values()) {
            item.setParentFolder(this);
        }
    }
}
