/*
 * Writes events in batches, each to its own time-stamped file. Events are collected in memory.
 * Each flush sorts them, writes them through a new FileEventEmitter and queues the finished file
 * for a background thread, which copies it into copyToPath when that is set. open starts the copy
 * thread. close writes any remaining events, stops the thread and joins it. emitEvent skips the
 * base class, so events are counted at flush time.
 */
package com.pellemex.sprout.core.emit;

import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.core.mp.WorkerThread;
import com.pellemex.sprout.core.time.IPeriod;
import com.pellemex.sprout.core.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

public class TimeLimitedEventEmitter extends EventEmitterBase implements IEventEmitter {

    private String path;
    private String copyToPath;

    class CopyWorkerThread extends WorkerThread {
        public void process(Object request) {
            if (copyToPath != null) {
                File srcFile = (File) request;
                // The copy keeps the source file's name inside the target directory.
                File dstFile = new File(copyToPath + "/" + srcFile.getName());
                System.out.println("Copying:\n" + " from: " + srcFile + "\n" + "   to: " + dstFile);
                try {
                    FileUtils.copyFile(srcFile, dstFile);
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    ;
    private Vector<IEvent> events = new Vector<IEvent>();
    private CopyWorkerThread copyWorker;

    @Override
    public void emitEvent(IEvent evt) {
        events.add(evt);
    }

    public void flush(IPeriod period) {

        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        // The token $[TIME] becomes the current local time as 14 digits (yyyyMMddHHmmss). Two
        // flushes within the same second therefore get the same file name.
        String currentPath = path.replace("$[TIME]", format.format(new Date()));

        IEvent[] sortedEvents = events.toArray(new IEvent[0]);
        // Sorts using the events' natural ordering, so events written to each file are in that
        // order.
        Arrays.sort(sortedEvents);

        FileEventEmitter emitter = new FileEventEmitter();
        emitter.setPath(currentPath);
        emitter.setFormatter(formatter);
        emitter.open();
        int eventNum = sortedEvents.length;
        for (int n = 0; n < eventNum; n++) {
            emitter.emitEvent(sortedEvents[n]);
        }
        emitter.close();
        // The inner file emitter is dropped after this flush, so the batch size is added to this
        // emitter's own count.
        eventCount += eventNum;

        System.out.println(currentPath + " - " + eventNum + " events");

        copyWorker.send(new File(currentPath));

        events.clear();
    }

    @Override
    public void open() {
        copyWorker = new CopyWorkerThread();
        copyWorker.start();
    }

    @Override
    public void close() {
        if (events.size() > 0) {
            // Passes no period, which flush does not use.
            flush(null);
        }
        copyWorker.done();
        try {
            copyWorker.join();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCopyToPath(String copyToPath) {
        this.copyToPath = copyToPath;
    }
}
