package com.pellemex.sprout.core.format;

import com.pellemex.sprout.core.event.IEvent;

import java.io.InputStream;
import java.util.List;

/**
 * Scans a stream of formatted events into events.
 */
public interface IInputStreamScanner {
    void resetFrom(InputStream in);
    void scanInto(List<IEvent> events) throws Exception;
}
