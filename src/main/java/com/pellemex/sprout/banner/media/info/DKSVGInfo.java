/*
 * Reads an SVG's width and height from the first width="..." and height="..." found anywhere in
 * its text, falling back to 600 by 400 when one is absent.
 */
package com.pellemex.sprout.banner.media.info;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DKSVGInfo implements IImageInfo {
    private int width;
    private int height;

    public DKSVGInfo(NSData imageData) {
        String svg = imageData.toString();
        width = extractDimension(svg, "width", 600);
        height = extractDimension(svg, "height", 400);
    }

    private int extractDimension(String svg, String name, int defaultValue) {
        // Only whole numbers with optional lowercase units match, so a value such as "12.5" or
        // "100%" leaves the default.
        Pattern p = Pattern.compile(name + "\\s*=\\s*\"([0-9]+)([a-z]*)\"");
        Matcher m = p.matcher(svg);
        if (m.find()) {
            double dim = Double.parseDouble(m.group(1));
            dim *= unitsScale(m.group(2));

            // Example: "30pt" gives 30 × 4/3 = 40; the cast truncates, so "10pt" gives 13.
            return (int) dim;
        }

        return defaultValue;
    }

    private double unitsScale(String units) {
        // Points scale by 4/3; px, any other unit and no unit all scale by 1.
        if (units.equals("pt"))
            return 4.0 / 3;
        else if (units.equals("px"))
            return 1;

        return 1;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

}
