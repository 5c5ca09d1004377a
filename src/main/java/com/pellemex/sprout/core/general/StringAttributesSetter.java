/*
 * Produces string values from a comma-separated list, choosing one at random for each attribute
 * name when the list has several entries, and passes the chosen text through
 * ContextUtils.resolveValue with the target object.
 */
package com.pellemex.sprout.core.general;

import com.pellemex.sprout.core.utils.ContextUtils;

import java.util.Random;

public class StringAttributesSetter extends BaseAttributeSetter {
    private String[] values;
    private Random random;

    @Override
    protected Object getValue(IAttributes obj) {
        if (values.length > 1) {
            return ContextUtils.resolveValue(values[random.nextInt(values.length)], obj);
        } else {
            return ContextUtils.resolveValue(values[0], obj);
        }
    }

    public void setValue(String value) {
        values = value.split(",");
        if (values.length > 1) random = new Random();
    }
}
