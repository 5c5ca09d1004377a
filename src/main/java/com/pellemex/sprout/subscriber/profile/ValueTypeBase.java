/*
 * Base for value types that handles null in one place, so subclasses implement only non-null
 * formatting and folding. format turns null into "" and foldIntoType keeps null as null. It also
 * holds a settable field definition and type name.
 */
package com.pellemex.sprout.subscriber.profile;

import com.pellemex.sprout.selling.forms.IFieldDef;

public abstract class ValueTypeBase implements IValueType {
    /**
     * Stays null until setFieldDef runs. StringValueType wraps whatever this returns.
     */
    private IFieldDef fieldDef;
    private String valueTypeName;

    @Override
    public String format(Object value) {
        if (value == null)
            return "";
        return formatNonNull(value);
    }

    protected abstract String formatNonNull(Object value);


    @Override
    public Object foldIntoType(Object value) {
        if (value == null)
            return null;
        return foldIntoTypeNonNull(value);
    }

    protected abstract Object foldIntoTypeNonNull(Object value);

    @Override
    public IFieldDef getFieldDef() {
        return fieldDef;
    }

    public void setFieldDef(IFieldDef fieldDef) {
        this.fieldDef = fieldDef;
    }

    @Override
    public String getValueTypeName() {
        return valueTypeName;
    }

    public void setValueTypeName(String valueTypeName) {
        this.valueTypeName = valueTypeName;
    }
}
