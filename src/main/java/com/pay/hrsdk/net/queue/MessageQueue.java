/*
 * Blocking FIFO queue guarded by the instance monitor: put appends and wakes one waiting thread,
 * take blocks until an item exists and removes the oldest. count mirrors the Vector size and
 * changes only inside the synchronized methods.
 */
package com.pay.hrsdk.net.queue;

import java.util.Vector;

public class MessageQueue {
    protected int count = 0;
    protected Vector items = null;

    public MessageQueue() {
        this.count = 0;
        this.items = new Vector();
    }

    public synchronized Object take() {
        Object result = null;
        // Loops rather than waiting once, so a wakeup with nothing queued waits again; if wait
        // throws, the method returns null instead of an item.
        while (this.count < 1) {
            try {
                wait();
                continue;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        result = this.items.firstElement();
        this.items.removeElementAt(0);
        if (this.count > 0) {
            this.count -= 1;
        }
        return result;
    }

    public synchronized boolean put(Object message) {
        this.items.addElement(message);
        this.count += 1;
        notifyWaiter();
        return true;
    }

    protected void notifyWaiter() {
        try {
            // notify is legal only while this monitor is held, which put provides; from
            // unsynchronized code it would throw IllegalMonitorStateException, which is then
            // printed.
            notify();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
