package com.pellemex.sprout.banner.util;

import java.util.regex.Pattern;

public class GlobUtils {
    /**
     * Create a pattern from a glob; a glob starting with "-r" is taken as a raw regular expression.
     */
    public static Pattern createGlobPattern(String glob) {
        String regex = "";
        // The "-r" prefix is checked before trimming, so a glob with leading spaces is never taken
        // as a regex.
        if (glob.startsWith("-r")) {
            regex = glob.substring(2);
        } else {
            // The whole glob is quoted, and each wildcard breaks out of the quote: "a*b" becomes
            // \Qa\E.*\Qb\E, so * matches any run of characters and ? matches one.
            regex = Pattern.quote(glob.trim()).replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q");
        }
        return Pattern.compile(regex.trim());
    }
}
