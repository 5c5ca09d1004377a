package com.pellemex.sprout.processing.service;

import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.core.format.IFormatter;
import com.pellemex.sprout.core.format.IInputStreamScanner;
import com.pellemex.sprout.core.format.IMapScanner;

import java.util.Collection;

/**
 * An interface that recognizes a service to which the intput is an event and the output is a
 * list of events.
 * Supports getter methods that return scanners used to transform the HTTP request to events.
 *
 */
public interface IEventService {
    /**
     * Submit an input event to the service, and synchronously get a collection of 
     * result events.
     *
     * @param event The input event.
     * @return A collection of events.
     */
    Collection<IEvent> request(IEvent event);

    /**
     * Gets an input stream scanner which is used to transform the raw HTTP request input stream into events.
     * @return An input stream scanner.
     */
    IInputStreamScanner getInputStreamEventScanner();

    /**
     * Gets a map scanner which is used to transform an HTTP request parameter map into events.
     * @return A map scanner.
     */
    IMapScanner getMapEventScanner();

    /**
     * Gets the event formatter.
     * @return The event formatter.
     */
    IFormatter getEventFormatter();

}
