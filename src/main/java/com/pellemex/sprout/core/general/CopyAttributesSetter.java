/*
 * Copies the srcName attribute into each target name; if the source is absent the value is null
 * and nothing is written.
 */
package com.pellemex.sprout.core.general;

public class CopyAttributesSetter extends BaseAttributeSetter {
    private String srcName;

    @Override
    protected Object getValue(IAttributes obj) {
        return obj.getAttributesMap().get(srcName);
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }
}
