/*
 * Subscriber with an id, an attribute map and event recording, which renders itself through a
 * formatter.
 */
package com.pellemex.sprout.core.population;

import com.pellemex.sprout.core.event.IEventRecorder;
import com.pellemex.sprout.core.format.IFormatter;
import com.pellemex.sprout.core.general.IAttributes;

public interface ISubscriber extends IEventRecorder, IAttributes {
    String getId();
    String format(IFormatter formatter);

    void setRecordEvents(boolean recordEvents);
}
