package com.pellemex.sprout.processing.service;

import com.pellemex.sprout.core.event.IEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Returns the request event unchanged as the only response event.
 *
 */
public class EchoService extends EventServiceBase {

	public Collection<IEvent> request(IEvent event) {
		// A new one-element list is returned holding the same event instance.
		List<IEvent> response = new ArrayList<IEvent>();
		response.add(event);
		return response;
	}

}
