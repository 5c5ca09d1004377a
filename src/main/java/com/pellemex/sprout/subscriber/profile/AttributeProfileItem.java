/*
 * Profile item backed by one entry of the subscriber's attribute map. Both reads and writes pass
 * through the item's value type, so stored values take that type. The item also offers a form
 * field built from that value type.
 */
package com.pellemex.sprout.subscriber.profile;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.forms.FieldDefWrapper;
import com.pellemex.sprout.selling.forms.IFieldDef;

import java.util.List;

/**
 * Single attribute of a subscriber.
 */
public class AttributeProfileItem extends ProfileItemBase {
    private String attribute;
    
    public Object getValue(ISpat spat) {
        return getValueType().foldIntoType(spat.getSubscriber().getAttributesMap().get(attribute));
    }
    
    @Override
    public void setValue(ISpat spat, Object value) {
        spat.getSubscriber().getAttributesMap().put(attribute, getValueType().foldIntoType(value));
    }
    
    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    @Override
    public List<IFieldDef> getFieldDefs() {
        // The added field is named after the key under which the parent folder holds this item.
        // The item's label fills in only when the value type's field carries no label of its own.
        List<IFieldDef> fieldDefs = super.getFieldDefs();
        IFieldDef valueTypeFieldDef = getValueType().getFieldDef();
        if (valueTypeFieldDef != null) {
            FieldDefWrapper wrapper = new FieldDefWrapper(valueTypeFieldDef);
            wrapper.setName(getParentFolder().getItemName(this));
            if (wrapper.getLabel() == null) {
                wrapper.setLabel(getLabel());
            }
            fieldDefs.add(wrapper);
        }
        return fieldDefs;
    }
}
