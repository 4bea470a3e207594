/*
 * Single background consumer that takes BaseMessage items from a MessageQueue, sends each through
 * a new HttpChannel and then calls the message's callback on that same worker thread. getInstance
 * creates the worker and starts its thread on first use, and enqueue hands messages to the loop.
 */
package com.pay.hrsdk.net.queue;

import com.pay.hrsdk.net.route.HttpChannel;
import com.pay.hrsdk.request.BaseMessage;
import com.pay.hrsdk.utils.ActivityHelper;

public class QueueWorker implements Runnable {
    private static QueueWorker instance = null;
    private static final ActivityHelper log = new ActivityHelper();
    private MessageQueue queue = null;

    private QueueWorker() {
        Thread worker = new Thread(this);
        // The queue is assigned before start, so run never reads a null queue.
        this.queue = new MessageQueue();
        worker.start();
    }

    public static QueueWorker getInstance() {
        if (instance == null) {
            instance = new QueueWorker();
        }
        return instance;
    }

    public synchronized boolean enqueue(BaseMessage message) {
        this.queue.put(message);
        return true;
    }

    @Override
    public void run() {
        Thread.yield();
        // Runs for the life of the process; an exception from processing or from the callback is
        // logged and the loop moves on to the next message.
        while (true) {
            try {
                BaseMessage message = (BaseMessage) this.queue.take();
                // A null from an interrupted take, or a message already at status -1, is dropped
                // with no request and no callback.
                if (message == null || message.getStatus() == -1)
                    continue;
                // Process request
                message.setStatus(2);
                new HttpChannel().process(message);
                // notify if necessary
                if (message.callback != null && message.getStatus() != -1) {
                    message.callback.onResponse(message);
                }
                continue;
            } catch (Exception e) {
                log.error(e);
            }
        }
    }
}
