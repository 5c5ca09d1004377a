/*
 * Presents a map entry as a field. Name and value are read from the entry on every call, so a
 * later setValue on the entry shows through.
 */
package com.pellemex.sprout.core.format;

import java.util.Map;

public class MapEntryField implements IField {
    private Map.Entry<String, Object> entry;

    public MapEntryField(Map.Entry<String, Object> entry) {
        this.entry = entry;
    }

    public String getName() {
        return entry.getKey();
    }

    public Object getValue() {
        return entry.getValue();
    }
}
