package com.pellemex.sprout.subscriber.profile;

import com.pellemex.sprout.selling.forms.IFieldDef;

/**
 * Type of a {@link IProfileItem} which is responsible for formatting and
 * folding values.
 */
public interface IValueType {
    String format(Object value);
    String getValueTypeName();
    Class<?> getValueClass();
    /**
     * Converts a value into the class reported by getValueClass.
     */
    Object foldIntoType(Object value);
    IFieldDef getFieldDef();
}
