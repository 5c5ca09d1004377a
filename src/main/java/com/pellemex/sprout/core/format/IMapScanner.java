package com.pellemex.sprout.core.format;

import com.pellemex.sprout.core.event.IEvent;

import java.util.List;
import java.util.Map;

/**
 * Scans a map of names to values (a value may be a String or a String[]) into events.
 */
public interface IMapScanner {
    void resetFrom(Map<String, ?> map);
    void scanInto(List<IEvent> events) throws Exception;
}
