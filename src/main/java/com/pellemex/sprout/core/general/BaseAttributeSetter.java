/*
 * Stores a subclass-computed value under each comma-separated attribute name; getValue is called
 * once per name and null results are skipped.
 */
package com.pellemex.sprout.core.general;

public abstract class BaseAttributeSetter implements IAttributesSetter {
    private String[] names;

    public void installAttributes(IAttributes obj) {
        for (int n = 0; n < names.length; n++) {
            Object value = getValue(obj);
            if (value != null) obj.getAttributesMap().put(names[n], value);
        }
    }

    protected abstract Object getValue(IAttributes obj);

    public void setName(String name) {
        names = name.split(",");
    }
}
