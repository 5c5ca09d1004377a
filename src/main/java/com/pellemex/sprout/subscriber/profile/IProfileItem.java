package com.pellemex.sprout.subscriber.profile;

import com.pellemex.sprout.core.general.ILabel;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.forms.IFieldDef;

import java.util.List;

/**
 * All items in a {@link ISubscriberProfile} are trees of this type which
 * describe a certain subscriber attribute or model property.
 */
public interface IProfileItem extends ILabel {
    String getDescription();
    
    /**
     * Value of this item in the given context; folders return themselves.
     */
    Object getValue(ISpat spat);
    void setValue(ISpat spat, Object value);
    
    /**
     * Set by the owning folder when its items are assigned. Used for "../" paths and to find this
     * item's name.
     */
    IProfileFolder getParentFolder();
    void setParentFolder(IProfileFolder parentFolder);
    ISubscriberProfile getSubscriberProfile();
    void setSubscriberProfile(ISubscriberProfile subscriberProfile);
    
    IValueType getValueType();
    String getItemPath();
    
    List<IFieldDef> getFieldDefs();
    
    ISubscriberProfileItemsCriteria getApplicabilityCriteria();
}
