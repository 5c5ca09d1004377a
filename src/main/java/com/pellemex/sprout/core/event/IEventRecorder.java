/*
 * Source of recorded events that recorded-event criteria count and scan.
 */
package com.pellemex.sprout.core.event;

import java.util.Collection;

public interface IEventRecorder {
	void recordEvent( IEvent e );
	Collection< IEvent > getRecordedEvents();
}
