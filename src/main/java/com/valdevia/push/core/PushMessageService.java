/*
 * Turns push messages from the Umeng message service into system notifications. onMessage stores
 * the context, parses the "body" extra into a UMessage and dispatches on display_type. Both
 * "notification" and "custom" end in handleNotification, which reads the optional "actionUri"
 * extra and calls showNotification. showNotification builds an auto-cancelling notification whose
 * tap opens PushManager's map activity, adding the URI as data when PushUrlUtils accepts it. It
 * posts the notification with an id taken from the current time.
 */
package com.valdevia.push.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONObject;

import unnamed.Logger7;
import unnamed.PushManager;
import unnamed.PushUrlUtils;

public class PushMessageService extends UmengMessageService {
    /**
     * Set in onMessage and read by handleNotification, so the handle methods rely on a message
     * having arrived first.
     */
    public Context context;

    public final void showNotification(Context context, String title, String ticker, String uri) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentTitle(title);
        mBuilder.setTicker(ticker);
        mBuilder.setContentText(ticker);
        mBuilder.setSmallIcon(context.getApplicationInfo().icon);
        // The app's launcher icon serves as both the small and the large icon.
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon));
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        // This file does not create the channel, and on Android 8 and later it must exist for the
        // notification to appear.
        mBuilder.setChannelId("100000");
        Intent intent = new Intent();
        // Every branch targets the map activity in this package with FLAG_ACTIVITY_NEW_TASK. They
        // differ only in whether the "owner" extra and data are set, and only multi-CP mode also
        // accepts convertible URIs through convertUri.
        if (!PushManager.isMultiCp()) {
            // A null or empty URI, or one that is not supported, gives a plain launch with no
            // data.
            if (!TextUtils.isEmpty(uri) && PushUrlUtils.isSupportedUri(uri)) {
                intent.setPackage(context.getPackageName());
                intent.setClassName(context.getApplicationContext(), PushManager.getMapActivityName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("owner", "umengPush");
                intent.setData(Uri.parse(uri));
            } else {
                intent.setPackage(context.getPackageName());
                intent.setClassName(context.getApplicationContext(), PushManager.getMapActivityName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } else {
            if (!TextUtils.isEmpty(uri) && PushUrlUtils.isSupportedUri(uri)) {
                intent.setPackage(context.getPackageName());
                intent.setClassName(context.getApplicationContext(), PushManager.getMapActivityName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("owner", "umengPush");
                intent.setData(Uri.parse(uri));
            } else if (!TextUtils.isEmpty(uri) && PushUrlUtils.isConvertibleUri(uri)) {
                intent.setPackage(context.getPackageName());
                intent.setClassName(context.getApplicationContext(), PushManager.getMapActivityName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("owner", "umengPush");
                intent.setData(Uri.parse(PushUrlUtils.convertUri(uri)));
            } else {
                intent.setPackage(context.getPackageName());
                intent.setClassName(context.getApplicationContext(), PushManager.getMapActivityName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }

        try {
            PendingIntent contentintent = null;
            // From API 23, FLAG_IMMUTABLE is added, and Android 12 and later require the
            // mutability to be declared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Every notification uses request code 0. Intent data is part of PendingIntent
                // matching, so different URIs keep separate intents, while equal ones share an
                // intent that FLAG_UPDATE_CURRENT updates.
                contentintent = PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                contentintent = PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }

            mBuilder.setContentIntent(contentintent);
            Notification notification = mBuilder.build();
            NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            // The millisecond time cast to int gives messages from different moments their own
            // ids, so they normally do not replace one another.
            manager.notify((int) System.currentTimeMillis(), notification);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 通知
     */
    public final void handleNotification(UMessage uMessage) {
        Map<String, String> extra = uMessage.getExtra();
        String uri = null;
        // Missing extras or a missing "actionUri" leave the URI null, which means a plain app
        // launch.
        if (extra != null) {
            if (extra.containsKey("actionUri")) {
                uri = extra.get("actionUri");
            }
        }

        // The message content serves as both the ticker and the body text.
        showNotification(context, uMessage.title, uMessage.getContent(), uri);
    }

    /**
     * 自定义消息
     */
    public final void handleCustom(UMessage uMessage) {
        // Custom messages produce the same notification as regular ones.
        handleNotification(uMessage);
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        // Stored before parsing so that handleNotification has a context to build with.
        this.context = context;
        try {
            String body = intent.getStringExtra("body");
            Logger7.logWarn("PushMessageService", "Message:" + body);
            // A missing or malformed body throws here and is caught below, so no notification is
            // shown.
            JSONObject message = new JSONObject(body);
            UMessage msg = new UMessage(message);
            // A message with any other display_type is dropped without a notification.
            if ("notification".equals(msg.display_type)) {
                handleNotification(msg);
            } else if ("custom".equals(msg.display_type)) {
                handleCustom(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
