/*
 * Image info for XML data that ignores its input and always reports 0 by 0.
 */
package com.pellemex.sprout.banner.media.info;

public class DKXMLInfo implements IImageInfo {

    public DKXMLInfo(NSData imageData) {
    }

    public int getHeight() {
        return 0;
    }

    public int getWidth() {
        return 0;
    }

}
