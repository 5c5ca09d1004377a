/*
 * Produces YAML-style text: encode writes a document-start marker and a line break, then hands the
 * object to a private helper that writes plain values as their string form on an indented line.
 */
package com.pellemex.sprout.banner.util;

import java.util.Collection;
import java.util.Map;

public class YAMLEncoder {
    /**
     * Every line ends with a carriage return plus line feed.
     */
    private static final String NL = "\r\n";

    public String encode(Object obj) {
        StringBuffer sb = new StringBuffer();
        sb.append("---" + NL);
        encode(sb, obj, "");
        return sb.toString();
    }

    private void encode(StringBuffer sb, Object obj, String indent) {

        if (obj instanceof Collection) {
            sb.append(indent);
            sb.append("- ");
        } else if (obj instanceof Map){

        } else {
            sb.append(indent);
            sb.append(obj);
            sb.append(NL);
        }
    }
}
