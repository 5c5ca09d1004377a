package com.pellemex.sprout.processing.queue;

import com.pellemex.sprout.core.event.IEvent;

import java.util.LinkedList;

/**
 * This class recognizes a FIFO queue of {@link IEvent}'s.
 *
 */
public class EventQueue extends LinkedList<IEvent> implements IEventQueue {
	
}
