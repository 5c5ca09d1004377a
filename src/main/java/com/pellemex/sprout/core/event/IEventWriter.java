/*
 * Writes content into a writable event, given a source event.
 */
package com.pellemex.sprout.core.event;

public interface IEventWriter {
	void writeTo( IWritableEvent e, IEvent source );
}
