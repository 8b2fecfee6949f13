/*
 * Runs an HTTP request and reports its result to LocationMessenger's handler. Message 1001 is
 * scheduled 800 ms ahead first and removed after execute() returns, then message 1002 carries the
 * result string in obj; a request longer than 800 ms lets 1001 fire first. Any exception is
 * swallowed, so 1002 is then never sent.
 */
package com.amap.api.services.support;

import android.os.Handler;
import android.os.Message;

import unnamed.UnionPaySecurityUtils;

public final class DelayedSendTask implements Runnable {
    public DelayedSendTask() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            LocationMessenger.handler.sendEmptyMessageDelayed(1001, 800L);
            HttpRequestTask httpRequestTask = new HttpRequestTask(LocationMessenger.context, UnionPaySecurityUtils.getAppCaFromConfig());
            httpRequestTask.execute();
            String str = httpRequestTask.result;
            Handler handler = LocationMessenger.handler;
            if (handler != null) {
                Message obtainMessage = handler.obtainMessage();
                obtainMessage.what = 1002;
                obtainMessage.obj = str;
                LocationMessenger.handler.removeMessages(1001);
                LocationMessenger.handler.sendMessage(obtainMessage);
            }
        } catch (Exception unused) {
        }
    }
}
