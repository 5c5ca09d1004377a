/*
 * Turns one map into one event. resetFrom stores the map, and scanInto converts it and appends
 * exactly one event to the list. resetFrom must therefore come first: scanInto with no map set
 * fails on the null map. Only the latest map is kept, so each resetFrom replaces the previous
 * input.
 */
package com.pellemex.sprout.core.format;

import com.pellemex.sprout.core.event.FreeFormEvent;
import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.core.event.IEventFields;
import com.pellemex.sprout.core.population.Subscriber;
import com.pellemex.sprout.core.time.MyDateEditor;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Scans one map into one {@link FreeFormEvent}. A String[] value gives its first element; the well-known
 * fields EVENT_TYPE, REQUEST_TYPE, SUBSCRIBER_ID and TIME_STAMP go through the event's own setters.
 */
public class MapScanner implements IMapScanner {
    private Map<String, ?> map;

    public void resetFrom(Map<String, ?> map) {
        this.map = map;
    }

    public void scanInto(List<IEvent> events) {
        events.add(toEvent(map));
    }

    /**
     * Handles each entry on its own, in the map's iteration order. The four well-known names go to
     * the event's setters, and every other name becomes a plain field.
     */
    static FreeFormEvent toEvent(Map<String, ?> map) {
        FreeFormEvent event = new FreeFormEvent();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String[]) {
                String[] values = (String[]) value;
                // An empty array counts as no value, so {"a", "b"} gives a and {} gives null.
                value = values.length > 0 ? values[0] : null;
            }
            // Other values are turned into text with toString, so every value reaches the event as
            // a String or null.
            String text = value != null ? value.toString() : null;
            String name = entry.getKey();
            if (name.equals(IEventFields.EVENT_TYPE)) event.setEventType(text);
            else if (name.equals(IEventFields.REQUEST_TYPE)) event.setRequestType(text);
            else if (name.equals(IEventFields.SUBSCRIBER_ID)) event.setSubscriber(text != null ? new Subscriber(text) : null);
            else if (name.equals(IEventFields.TIME_STAMP)) {
                // The text is parsed with MyDateEditor, the same date editor XMLFormatter uses to
                // write dates, and the editor's value is taken as the Date.
                MyDateEditor editor = new MyDateEditor();
                editor.setAsText(text);
                event.setTimeStamp((Date) editor.getValue());
            }
            else event.setField(name, text);
        }
        return event;
    }
}
