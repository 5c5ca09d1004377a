package com.pellemex.sprout.processing.processor;

import com.pellemex.sprout.core.event.FreeFormEvent;
import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.core.event.IWritableEvent;
import com.pellemex.sprout.core.script.ScriptedBase;
import com.pellemex.sprout.processing.queue.IEventQueue;

/**
 * An event processor whose processing logic is supplied via a script.
 *
 */
public class ScriptedEventProcessor extends ScriptedBase implements IEventProcessor {

	/**
	 * Names and classes are positional pairs. They must stay aligned with each other and with the
	 * argument array built in process.
	 */
	private static final String[] EVENT_NAMES = {"event", "outputQueue", "factory" };
    private static final Class<?>[] EVENT_CLASSES = {IEvent.class, IEventQueue.class, ScriptedEventProcessor.class };
	
	public void process(IEvent event, IEventQueue outputQueue) {
		// The processor passes itself as "factory" so the script can call createEvent.
		Object[] arguments = {event, outputQueue, this };
		execute(arguments, null, null);
	}
	
	@Override
    protected String[] getArgumentBeansNames() {
		return EVENT_NAMES;
	}

	@Override
    protected Class<?>[] getArgumentClasses() {
		return EVENT_CLASSES;
	}
	
	/**
	 * Convenience method that can be used in the script processing logic to create a new 
	 * event. By default a {@link FreeFormEvent} is returned. The 
	 * method can be further overriden by sub-classes. 
	 * @return A writable event instance with no fields.
	 */
	public IWritableEvent createEvent() {
		return new FreeFormEvent();
	}

}
