/*
 * Bean property editor that converts between text and Date values. The accepted formats sit in a
 * static table keyed by pattern length, built once at class load. setAsText picks the format whose
 * length equals the text's length. getAsText always writes the longest, millisecond-precision
 * format.
 */
package com.pellemex.sprout.core.time;

import java.beans.PropertyEditorSupport;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.util.StringUtils;

/**
 *
 * The format is chosen by the length of the text:
 * yyyyMMddHHmmssSSS, yyyyMMddHHmmss, yyyyMMdd or HHmmss.
 * "NOW()" or "NOW()+seconds" gives the current time, optionally shifted.
 *
 */
public class MyDateEditor extends PropertyEditorSupport {

        /**
         * Keys are 17, 14, 8 and 6; because the lengths differ, each format can be reached by
         * length alone.
         */
        static Map<Integer,DateFormat> dateFormats = new LinkedHashMap<Integer,DateFormat>();
        static String[] formats = 
          new String[] {"yyyyMMddHHmmssSSS", "yyyyMMddHHmmss","yyyyMMdd","HHmmss"};
        static DateFormat defaultDateFormat;

        static {
                for (int n = 0; n <formats.length; n++) {
                        DateFormat dateFormat = new SimpleDateFormat(formats[n]);
                        dateFormats.put(new Integer(formats[n].length()) , dateFormat);
                        // The first entry, yyyyMMddHHmmssSSS, becomes the output format.
                        if (defaultDateFormat == null) defaultDateFormat = dateFormat;
                }
        }

        @Override
        public void setAsText(String text) throws IllegalArgumentException {
                // Null, empty or whitespace-only text clears the value.
                if (!StringUtils.hasText(text)) setValue(null);
                else {
                        if (text == null) return;
                        if (text.startsWith("NOW()")) {
                    Calendar value = Calendar.getInstance();
                    // The text after the first plus is parsed as an integer count of seconds, so
                    // NOW()+90 is 90 seconds from now. With no plus the value is the current time,
                    // and any parts after a second plus are ignored.
                    String[] toks = text.split("\\+");
                    if (toks.length > 1)
                        value.add(Calendar.SECOND, Integer.parseInt(
                                toks[1]));
                    setValue(value.getTime());
                        }
                        else {
                                // An 8-character text, for example, is parsed as yyyyMMdd. A
                                // 6-character text is parsed as HHmmss, which gives that time on
                                // the epoch day in the default zone.
                                DateFormat format = dateFormats.get(new Integer(text.length()));
                                if (format == null) throw new IllegalArgumentException(
                                               "Could not parse date: it is not one of the recognized lengths/formats");
                                try {
                                        // The shared formats are cloned before use because
                                        // SimpleDateFormat holds mutable state and is not
                                        // thread-safe.
                                        Date date = ((DateFormat) format.clone()).parse(text);
                                        setValue(date);
                                }
                                catch (ParseException ex) {
                                        throw new IllegalArgumentException("Could not parse date: " + ex.getMessage());
                                }
                        }
                }
        }

        @Override
        public String getAsText() {
                Date value = (Date) getValue();
                // A null value is shown as the empty string.
                return (value != null ? ((DateFormat) defaultDateFormat.clone()).format(value) : "");
        }


}
