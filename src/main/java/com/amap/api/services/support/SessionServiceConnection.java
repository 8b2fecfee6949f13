/*
 * One-shot service connection: once bound, it forwards the stored intent to the service through a
 * Messenger and unbinds right away.
 */
package com.amap.api.services.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import anet.channel.util.ALog;

public final class SessionServiceConnection implements ServiceConnection {
    public final Intent intent;
    public final Context context;

    public SessionServiceConnection(Intent intent2, Context context2) {
        this.intent = intent2;
        this.context = context2;
    }

    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ALog.d("awcn.SessionRequest", "onServiceConnected", null, new Object[0]);
        try {
            Messenger messenger = new Messenger(iBinder);
            Message message = new Message();
            // The intent travels in the message's data bundle under the key intent.
            message.getData().putParcelable("intent", this.intent);
            messenger.send(message);
        } catch (Exception e) {
            ALog.e("awcn.SessionRequest", "onServiceConnected sendMessage error.", null, e, new Object[0]);
        } finally {
            // Unbinding in finally ends the connection whether or not the send succeeded, so each
            // binding delivers at most one message.
            this.context.unbindService(this);
        }
    }

    public final void onServiceDisconnected(ComponentName componentName) {
        ALog.d("awcn.SessionRequest", "onServiceDisconnected", null, new Object[0]);
        // A disconnect also unbinds, so this connection is not kept for a reconnect.
        this.context.unbindService(this);
    }
}
