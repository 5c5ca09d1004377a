package com.pellemex.sprout.processing.service;

import com.pellemex.sprout.core.event.FreeFormEvent;
import com.pellemex.sprout.core.event.IEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Returns a single event holding the process environment in its ENVIRONMENT field.
 *
 */
public class SystemService extends EventServiceBase {

	public Collection<IEvent> request(IEvent event) {
		List<IEvent> response = new ArrayList<IEvent>();
		FreeFormEvent env = new FreeFormEvent();
		// The field holds the whole environment map of the server process, as returned by
		// System.getenv.
		env.setField("ENVIRONMENT", System.getenv());
		response.add(env);
		return response;
	}

}
