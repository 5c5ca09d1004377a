package com.pellemex.sprout.core.format;

/**
 * A named value of an event or a subscriber, as handed to an {@link IFormatter}.
 */
public interface IField {
    String getName();
    Object getValue();
}
