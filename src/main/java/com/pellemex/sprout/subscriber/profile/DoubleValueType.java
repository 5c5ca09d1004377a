/*
 * Value type that converts inputs to Double and formats them, optionally through a NumberFormat
 * applied to the value times a factor.
 */
package com.pellemex.sprout.subscriber.profile;

import java.text.NumberFormat;

/** 
 * Stores everything as Double. The optionally defined format can scale the
 * values by a factor before formatting.
 */
public class DoubleValueType extends ValueTypeBase {
    private NumberFormat format;
    private double factor = 1d;
    
    public DoubleValueType() {
        setValueTypeName("Double");
    }
    
    @Override
    public String formatNonNull(Object value) {
        // Without a format, or for a non-Double value, plain toString is used and the factor is
        // ignored. With a factor of 100, the value 0.25 reaches the format as 25.0.
        if (format == null || !(value instanceof Double)) {
            return value.toString();
        } else {
            return format.format(factor * ((Double) value).doubleValue());
        }
    }

    @Override
    public Class<?> getValueClass() {
        return Double.class;
    }

    @Override
    protected Object foldIntoTypeNonNull(Object value) {
        if (value instanceof Double) {
            return value;
        } else {
            return new Double(value.toString());
        }
    }
    
    public void setFormat(NumberFormat format) {
        this.format = format;
    }

    public void setFactor(double factor) {
        this.factor = factor;
    }
}
