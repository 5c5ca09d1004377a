/*
 * Base for subscriber emitters. It keeps the formatter in a protected field for subclasses to use,
 * and the field is null until setFormatter runs.
 */
package com.pellemex.sprout.core.population;

import com.pellemex.sprout.core.format.IFormatter;

public abstract class SubscriberEmitterBase implements ISubscriberEmitter {

    protected IFormatter formatter;

    public void setFormatter(IFormatter formatter) {
        this.formatter = formatter;
    }
}
