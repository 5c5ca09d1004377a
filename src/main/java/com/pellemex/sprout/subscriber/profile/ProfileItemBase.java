/*
 * Shared state and defaults for items in a profile tree, held in fields filled by plain setters.
 * Items start with a string value type shared by every instance. They ignore setValue and report
 * no field definitions until a subclass overrides these. getItemPath derives an item's
 * slash-separated path by walking up through its parent folders.
 */
package com.pellemex.sprout.subscriber.profile;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.forms.IFieldDef;

import java.util.LinkedList;
import java.util.List;

public abstract class ProfileItemBase implements IProfileItem {
    /**
     * One StringValueType instance is shared by every item that never calls setValueType.
     */
    private static IValueType defaultValueType = new StringValueType();
    private String label;
    private String description;
    private IValueType valueType = defaultValueType;
    private IProfileFolder parentFolder;
    private ISubscriberProfile subscriberProfile;
    private ISubscriberProfileItemsCriteria applicabilityCriteria;
    
    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The value is ignored, so items built on this class are read-only unless a subclass overrides
     * this.
     */
    public void setValue(ISpat spat, Object value) {
        // do nothing
    }

    public IValueType getValueType() {
        return valueType;
    }

    public void setValueType(IValueType valueType) {
        this.valueType = valueType;
    }

    public IProfileFolder getParentFolder() {
        return parentFolder;
    }

    public void setParentFolder(IProfileFolder parentFolder) {
        this.parentFolder = parentFolder;
    }

    public ISubscriberProfile getSubscriberProfile() {
        return subscriberProfile;
    }

    public void setSubscriberProfile(ISubscriberProfile subscriberProfile) {
        this.subscriberProfile = subscriberProfile;
    }

    /**
     * Recurses up the parent chain, asking each parent for the name under which it holds the
     * child. A root with no parent yields "", a child "a" under the root yields "/a", and its
     * child "b" yields "/a/b". SubscriberProfile.getItem resolves paths of this shape.
     */
    public String getItemPath() {
        if (parentFolder != null)
            return parentFolder.getItemPath() + "/" + parentFolder.getItemName(this);
        else
            return "";
    }

    @Override
    public List<IFieldDef> getFieldDefs() {
        // Returns a new empty list on each call, so callers such as ProfileFolderForm can add to
        // or combine the result freely.
        return new LinkedList<IFieldDef>();
    }

    @Override
    public ISubscriberProfileItemsCriteria getApplicabilityCriteria() {
        return applicabilityCriteria;
    }

    public void setApplicabilityCriteria(ISubscriberProfileItemsCriteria applicabilityCriteria) {
        this.applicabilityCriteria = applicabilityCriteria;
    }
}
