/*
 * Subscriber backed by an insertion-ordered attribute map whose ID entry holds the id, so the id
 * can be read or overwritten through the map like any attribute.
 */
package com.pellemex.sprout.core.population;

import com.pellemex.sprout.core.event.BaseEventRecorder;
import com.pellemex.sprout.core.format.Field;
import com.pellemex.sprout.core.format.IField;
import com.pellemex.sprout.core.format.IFormatter;
import com.pellemex.sprout.core.format.MapEntryField;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class Subscriber extends BaseEventRecorder implements ISubscriber {
    private Map<String, Object> attributes = new LinkedHashMap<String, Object>();
    private final String ID = "ID";

    public Subscriber(String id) {
        super();

        attributes.put(ID, id);
    }

    public String getId() {
        return (String) attributes.get(ID);
    }

    public String toString() {
    	return "Subscriber(" + getId() + ")";
    }
    
    public String format(IFormatter formatter) {
        Vector<IField> fields = new Vector<IField>();
        // The id goes first as SUBSCRIBER_ID, then every other attribute in insertion order,
        // skipping the raw ID entry so it is not written twice.
        fields.add(new Field("SUBSCRIBER_ID", getId()));
        for (Map.Entry<String,Object> entry : attributes.entrySet()) {
            if (!entry.getKey().equals(ID)) fields.add(new MapEntryField(entry));
        }
        return formatter.format(fields.toArray(new IField[0]));
    }

    @Override
    public Map<String, Object> getAttributesMap() {
        return attributes;
    }

    public void setAttributes(Map<String, Object> attributes) {
        // Merges rather than replaces: existing keys, including ID, are kept unless the argument
        // has them, and an ID key in the argument overwrites the id.
        this.attributes.putAll(attributes);
    }
}
