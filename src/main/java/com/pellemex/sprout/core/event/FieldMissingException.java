/*
 * Checked exception declared by event field collection and formatting.
 */
package com.pellemex.sprout.core.event;

public class FieldMissingException extends Exception {
    private static final long serialVersionUID = -9180747389936075312L;
}
