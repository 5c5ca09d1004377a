/*
 * Routes each event to the first emitter whose criteria at the same list position matches it. An
 * event that matches nothing is dropped. Emitters past the end of the criteria list never receive
 * events.
 */
package com.pellemex.sprout.core.emit;

import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.core.event.IEventCriteria;

import java.util.List;

public class CriteriaCompoundEventEmitter extends CompoundEventEmitter {

    IEventCriteria[] eventCriteriaList;

    public void emitEvent(IEvent evt) {
        for (int n = 0; n < eventEmitters.size(); n++) {
            if ((n < eventCriteriaList.length) && (eventCriteriaList[n].matches(evt))) {
                eventEmitters.get(n).emitEvent(evt);
                break;
            }
        }
    }

    @Override
    public long getEventCount() {
        // Counts are summed because each event reaches at most one child.
        long count = 0;
        for (IEventEmitter eventEmitter : eventEmitters) {
            count += eventEmitter.getEventCount();
        }
        return count;
    }

    public void setEventCriteriaList(List<IEventCriteria> eventCriteriaList) {
        this.eventCriteriaList = eventCriteriaList.toArray(new IEventCriteria[0]);
    }
}
