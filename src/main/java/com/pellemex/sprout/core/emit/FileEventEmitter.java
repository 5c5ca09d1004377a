/*
 * Writes events as formatted text to a file. open creates the stream and writes the formatter's
 * header. emitEvent counts and records each event through the base class, then prints its
 * formatted form. close writes the trailer and closes the stream. The path and formatter must be
 * set before open.
 */
package com.pellemex.sprout.core.emit;

import com.pellemex.sprout.core.event.FieldMissingException;
import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.core.time.IPeriod;
import com.pellemex.sprout.core.utils.FileUtils;

import java.io.FileNotFoundException;
import java.io.PrintStream;

public class FileEventEmitter extends EventEmitterBase {

    private String path;
    private PrintStream printStream;

    public void open() {
        try {
            printStream = new PrintStream(FileUtils.openOutputStream(path));
        } catch (FileNotFoundException e) {
            throw (new RuntimeException(e));
        }
        printStream.print(formatter.header());
    }

    public void close() {
        printStream.print(formatter.trailer());
        printStream.close();
    }

    public void flush(IPeriod period) {
        printStream.flush();
    }

    public void emitEvent(IEvent event) {
        super.emitEvent(event);
        try {
            printStream.print(event.format(formatter));
        } catch (FieldMissingException e) {
            // When a field is missing, only the stack trace is printed. The event stays counted
            // and recorded, but no text is written for it.
            e.printStackTrace();
        }
    }

    public void setPath(String path) {
        this.path = path;
    }
}
