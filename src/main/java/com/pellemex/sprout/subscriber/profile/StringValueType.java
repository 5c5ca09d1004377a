/*
 * String value type. It formats any value with toString and folds values to strings, turning empty
 * strings into null. When enumValues is non-empty, it exposes them as an "Options" attribute on a
 * wrapper around the base field definition.
 */
package com.pellemex.sprout.subscriber.profile;

import com.pellemex.sprout.selling.forms.FieldDefWrapper;
import com.pellemex.sprout.selling.forms.IFieldDef;

import java.util.Map;

public class StringValueType extends ValueTypeBase {
    Map<String,String> enumValues;

    public StringValueType() {
        setValueTypeName("String");
    }

    @Override
    public String formatNonNull(Object value) {
        return value.toString();
    }

    @Override
    public Class<?> getValueClass() {
        return String.class;
    }

    @Override
    protected Object foldIntoTypeNonNull(Object value) {
        String s = value.toString();
        // For example, "" becomes null, " " stays " " because its length is 1, and the number 42
        // becomes "42".
        return (s.length()>0 ? s : null);
    }

    public void setEnumValues(Map<String,String> enumValues) {
        this.enumValues = enumValues;
    }

    @Override
    public IFieldDef getFieldDef() {
        IFieldDef fd = super.getFieldDef();
        // A null or empty map returns the base definition unwrapped. Otherwise a new wrapper is
        // built on each call.
        if (enumValues != null && enumValues.size() > 0) {
            FieldDefWrapper fdw = new FieldDefWrapper(fd);
            fdw.getAttributesMap().put("Options", enumValues);
            return fdw;
        }
        return fd;
    }
}
