// Stand-in for the push SDK's UmengMessageService (its service is not to be had here): the service that push messages are handed to; nothing is ever registered or delivered.
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class UmengMessageService extends Service {
    public abstract void onMessage(Context context, Intent intent);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
