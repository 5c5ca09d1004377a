/*
 * Holds the optional scanners and formatter that event services share, injected through the
 * setters, and leaves request to each subclass. Any of them left unset stays null, and the HTTP
 * servlet then uses the default scanner or formatter from its own configuration instead.
 */
package com.pellemex.sprout.processing.service;

import com.pellemex.sprout.core.format.IFormatter;
import com.pellemex.sprout.core.format.IInputStreamScanner;
import com.pellemex.sprout.core.format.IMapScanner;

/**
 * A general base class for an event service implementation.
 *
 */
public abstract class EventServiceBase implements IEventService {
    /**
     * Used for POST bodies, while the map scanner below serves GET parameters.
     */
    private IInputStreamScanner inputStreamEventScanner;
    private IMapScanner mapEventScanner;
    private IFormatter eventFormatter;

    public IInputStreamScanner getInputStreamEventScanner() {
        return inputStreamEventScanner;
    }

    public void setInputStreamEventScanner(IInputStreamScanner inputStreamEventScanner) {
        this.inputStreamEventScanner = inputStreamEventScanner;
    }

    public IMapScanner getMapEventScanner() {
        return mapEventScanner;
    }

    public void setMapEventScanner(IMapScanner mapEventScanner) {
        this.mapEventScanner = mapEventScanner;
    }

    public IFormatter getEventFormatter() {
        return eventFormatter;
    }

    public void setEventFormatter(IFormatter eventFormatter) {
        this.eventFormatter = eventFormatter;
    }

}
