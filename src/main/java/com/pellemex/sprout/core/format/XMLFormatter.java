/*
 * Holds no state. Callers write header once, then format once per event, then trailer. format
 * renders each non-null field as a field element, with toText turning the value into text and
 * escape making names and values fit inside XML.
 */
package com.pellemex.sprout.core.format;

import com.pellemex.sprout.core.population.ISubscriber;
import com.pellemex.sprout.core.time.MyDateEditor;

import java.util.Date;

/**
 * Writes events as XML: {@code <events><event><field name="EVENT_TYPE">ping</field>...</event>...</events>}.
 * Null values are left out, dates are written as {@link MyDateEditor} text and subscribers as their id.
 * {@link XMLScanner} reads this format back.
 */
public class XMLFormatter implements IFormatter {
    public String format(IField[] fields) {
        StringBuilder sb = new StringBuilder("<event>");
        for (IField field : fields) {
            // Because null values are skipped, an event whose fields are all null becomes an empty
            // event element.
            if (field.getValue() == null) continue;
            sb.append("<field name=\"").append(escape(field.getName())).append("\">")
              .append(escape(toText(field.getValue()))).append("</field>");
        }
        // Each event ends with a newline, so the output has one event per line between header and
        // trailer.
        return sb.append("</event>\n").toString();
    }

    public String header() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<events>\n";
    }

    public String trailer() {
        return "</events>\n";
    }

    public String getContentType() {
        return "text/xml";
    }

    /**
     * value is never null here, because format skips nulls. Dates are checked first, then
     * subscribers; everything else uses toString.
     */
    private static String toText(Object value) {
        if (value instanceof Date) {
            MyDateEditor editor = new MyDateEditor();
            editor.setValue(value);
            return editor.getAsText();
        }
        if (value instanceof ISubscriber) return ((ISubscriber) value).getId();
        return value.toString();
    }

    private static String escape(String text) {
        // & is replaced first, so the & of the entities added afterwards is not escaped again:
        // a<b&c becomes a&lt;b&amp;c.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
