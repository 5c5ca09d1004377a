package com.pellemex.sprout.banner.util;

import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
    /**
     * Read a stream to its end and close it.
     *
     * @return the contents of the stream as a string, in the platform's default charset
     */
    public static String readInputStream(InputStream in) throws IOException {
        try (InputStream is = in) {
            return new String(is.readAllBytes());
        }
    }
}
