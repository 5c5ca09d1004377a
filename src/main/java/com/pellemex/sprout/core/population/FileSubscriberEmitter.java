package com.pellemex.sprout.core.population;

import com.pellemex.sprout.core.utils.FileUtils;

import java.io.FileNotFoundException;
import java.io.PrintStream;

public class FileSubscriberEmitter extends SubscriberEmitterBase {
    private String basePath;
    private PrintStream printStream;

    public void open(String filename) {
        try {
            // basePath is joined to the name directly, so it needs its own trailing separator.
            printStream = new PrintStream(FileUtils.openOutputStream(basePath + filename));
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
        printStream.print(formatter.header());
    }

    public void close() {
        printStream.print(formatter.trailer());
        printStream.close();
    }

    public void emitSubscriber(ISubscriber subscriber) {
        printStream.print(subscriber.format(formatter));
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }
}
