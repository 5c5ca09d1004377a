/*
 * Routes each input event to one of two outputs by the injected criteria: TRUE_OUTPUT when it
 * matches, FALSE_OUTPUT otherwise.
 */
package com.pellemex.sprout.processing.module;

import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.core.event.IEventCriteria;
import com.pellemex.sprout.processing.queue.IEventQueue;

public class TwoWaySplitterProcessingModule extends OneInputProcessorModule {

    IEventCriteria eventCriteria;

    public static final String TRUE_OUTPUT_NAME = "TRUE_OUTPUT";

    public static final String FALSE_OUTPUT_NAME = "FALSE_OUTPUT";

    /**
     * eventCriteria must be set and both outputs wired before events arrive, or this call throws.
     */
    public void consume(IEvent event) {
        boolean matches = eventCriteria.matches(event);
        getOutputQueue(matches).add(event);
    }

    protected IEventQueue getOutputQueue(boolean b) {
        return getOutputQueue(b ? TRUE_OUTPUT_NAME : FALSE_OUTPUT_NAME);
    }

    public void setEventCriteria(IEventCriteria eventCriteria) {
        this.eventCriteria = eventCriteria;
    }
}
