/*
 * Consumes requests from a bounded queue of 1000 on its own thread, printing a star per request
 * and a newline every 100 before passing each to process. Producers call send, which blocks while
 * the queue is full, and finish with done, which queues the thread itself as a stop marker behind
 * earlier requests.
 */
package com.pellemex.sprout.core.mp;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class WorkerThread extends Thread {
    BlockingQueue<Object> queue = new LinkedBlockingQueue<Object>(1000);

    @Override
    public void run() {
        boolean exit = false;
        int messageCount = 0;
        try {
            while (!exit) {
                Object request = queue.take();
                // An identity match with the sentinel ends the loop.
                if (request == this) {
                    exit = true;
                } else {
                    ++messageCount;
                    System.out.print("*");
                    if ((messageCount % 100) == 0) System.out.print("\n");
                    try {
                        process(request);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean send(Object request) {
        boolean ok = false;
        try {
            queue.put(request);
            ok = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ok;
    }

    public void done() {
        send(this);
    }

    public abstract void process(Object request);
}
