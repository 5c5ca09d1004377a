/*
 * Holds a name and a value fixed at construction; the value may be any object, including null.
 */
package com.pellemex.sprout.core.format;

public class Field implements IField {
    private String name;
    private Object value;

    public Field(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
