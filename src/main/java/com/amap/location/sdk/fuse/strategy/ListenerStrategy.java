/*
 * Base for fuse strategies driven by a listener. It keeps the listener, the looper and a handler
 * bound to that looper, and turns start and stop into single calls of the subclass hooks onStart
 * and onStop, guarded by the inherited running flag.
 */
package com.amap.location.sdk.fuse.strategy;

import com.amap.location.api.listener.IPcdListener;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;

public abstract class ListenerStrategy extends LocationStrategy {

    public AmapHandler handler;

    public IPcdListener listener;

    public AmapLooper looper;


    public ListenerStrategy(IPcdListener listener, AmapLooper looper, int type) {
        super(type);

        this.listener = listener;
        this.looper = looper;

        // The handler runs on the supplied looper with no callback, so work posted through it
        // executes on that looper's thread.
        this.handler = AmapContext.getHandlerThreadManager().createHandler(this.looper, null);
    }


    public abstract void onStart();

    public abstract void onStop();


    public void start() {

        // onStart runs only when moving from not running to running; if it throws, running stays
        // false and the error is only logged, so a later start tries again.
        try {
            if (!running) {
                onStart();
            }
            running = true;
        } catch (Exception e) {
            ALLog.d(e);
        }

    }

    public void stop() {

        try {
            if (running) {
                onStop();
            }
            running = false;

        } catch (Exception e) {
            ALLog.d(e);
        }

    }
}
