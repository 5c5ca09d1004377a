package com.pellemex.sprout.subscriber.profile;

import com.pellemex.sprout.core.general.IContainer;

import java.util.Map;

/**
 * Profile item which contains named sub items and serves as its own
 * {@link IValueType}.
 */
public interface IProfileFolder extends IProfileItem, IContainer, IValueType {
    Map<String, IProfileItem> getItems();
    /**
     * Path is relative to this folder. It may begin with "../" for the parent or "/" for the
     * profile root.
     */
    IProfileItem getItem(String path);
    /**
     * Key under which the item is stored, found by reverse lookup.
     */
    String getItemName(IProfileItem item);
}
