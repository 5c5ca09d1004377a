package com.pellemex.sprout.processing.queue;

import com.pellemex.sprout.core.event.IEvent;

import java.util.Queue;

/**
 * This interface simply recognizes a FIFO queue of {@link IEvent}'s.
 *
 */
public interface IEventQueue extends Queue<IEvent> {

}
