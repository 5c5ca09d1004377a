package com.pellemex.sprout.core.format;

/**
 * Turns events (or subscribers), given as their fields, into text.
 */
public interface IFormatter {
    /**
     * @return the text of one event or subscriber.
     */
    String format(IField[] fields);

    /**
     * @return the text written before the first event.
     */
    String header();

    /**
     * @return the text written after the last event.
     */
    String trailer();

    String getContentType();
}
