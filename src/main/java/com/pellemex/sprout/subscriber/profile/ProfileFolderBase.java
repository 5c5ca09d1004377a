/*
 * Base for folder nodes of the profile tree. A folder is its own value and its own value type, and
 * it holds named children in a map that subclasses fill. It resolves relative paths against that
 * map. Setting the subscriber profile pushes it down through every child, so absolute paths
 * resolve from any node.
 */
package com.pellemex.sprout.subscriber.profile;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.forms.IFieldDef;

import java.util.Map;

/**
 * Folder is an internal node in the tree. Its value is the folder itself. It
 * bears a {@link Map} of name-item pairs as children.
 */
public abstract class ProfileFolderBase extends ProfileItemBase implements IProfileFolder {
    protected Map<String, IProfileItem> items;

    @Override
    public Object getValue(ISpat spat) {
        return this;
    }

    @Override
    public Map<String, IProfileItem> getItems() {
        return items;
    }

    @Override
    public IValueType getValueType() {
        return this;
    }

    @Override
    public String format(Object value) {
        return "<folder>";
    }

    @Override
    public void setSubscriberProfile(ISubscriberProfile subscriberProfile) {
        super.setSubscriberProfile(subscriberProfile);
        for (IProfileItem item : getItems().values()) {
            item.setSubscriberProfile(subscriberProfile);
        }
    }
    
    @Override
    public Class<?> getValueClass() {
        return IProfileFolder.class;
    }

    @Override
    public IProfileItem getItem(String path) {
        // A leading "../" resolves the rest in the parent, so "../a/b" from a sub folder looks up
        // a/b in its parent.
        if (path.startsWith("../")) {
            return getParentFolder().getItem(path.substring(3));
        }
        // The path must be non-empty. A path starting with '/' is handed to the whole subscriber
        // profile.
        if (path.charAt(0) == '/') {
            return getSubscriberProfile().getItem(path);
        }
        String[] toks = path.split("/");
        IProfileItem item = getItemByName(toks[0]);
        if (item == null) {
            return null;
        }
        if (toks.length == 1) {
            return item;
        }
        if (!(item instanceof IProfileFolder)) {
            return null;
        }
        // For "a/b/c", toks[0] is "a", and the rest after its slash, "b/c", is resolved inside
        // folder a. A missing name, or a non-folder in the middle, yields null.
        return ((IProfileFolder) item).getItem(path.substring(toks[0].length() + 1)); // dive in
    }

    protected IProfileItem getItemByName(String name) {
        return getItems().get(name);
    }
    
    @Override
    public Object foldIntoType(Object value) {
        if (value != null) {
            if (value instanceof IProfileFolder) {
                return value;
            } else {
                throw new RuntimeException("incompatible type to fold into an IProfileFolder: " + value.getClass().getName());
            }
        } else {
            return null;
        }
    }

    @Override
    public String getItemName(IProfileItem item) {
        // Linear search by equals. It returns the first key mapped to the item, or null when the
        // item is not a child.
        for (Map.Entry<String, IProfileItem> entry : getItems().entrySet()) {
            if (entry.getValue().equals(item)) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public IFieldDef getFieldDef() {
        return null;
    }
    
    @Override
    public String getValueTypeName() {
        return "Folder";
    }
}
