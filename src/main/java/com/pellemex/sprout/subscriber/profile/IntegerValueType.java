/*
 * Value type that stores values as Integer. Integers pass through and any other value is parsed
 * from its toString, so "42" becomes 42 while "4.2" throws NumberFormatException.
 */
package com.pellemex.sprout.subscriber.profile;

/** Stores everything as Integer. */
public class IntegerValueType extends ValueTypeBase {
    public IntegerValueType() {
        setValueTypeName("Integer");
    }
    
    @Override
    public String formatNonNull(Object value) {
        return value.toString();
    }

    @Override
    public Class<?> getValueClass() {
        return Integer.class;
    }

    @Override
    protected Object foldIntoTypeNonNull(Object value) {
        if (value instanceof Integer) {
            return value;
        } else {
            return new Integer(value.toString());
        }
    }
}
