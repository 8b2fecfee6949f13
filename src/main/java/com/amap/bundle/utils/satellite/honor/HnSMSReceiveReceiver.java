/*
 * Forwards emergency rescue message broadcasts to one listener. tryRegister stores the listener
 * and registers this receiver once, so only senders holding the satellite business permission
 * reach it. onReceive then filters by action and wraps body and sender in a SatelliteMessage.
 * tryUnregister clears the listener, and the listener field is shared between these calls and
 * onReceive.
 */
package com.amap.bundle.utils.satellite.honor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

import unnamed.SatelliteMessageListener;

@Keep
@KeepClassMembers
public class HnSMSReceiveReceiver extends BroadcastReceiver {

    private static final String TAG = "HnSatelliteService";

    private static final String ACTION_SMS_RECEIVED =
            "com.hihonor.systemserver.hypercomm.EMERGENCY_RESCUE_MESSAGE";
    private static final String PERMISSION_SATELLITE_BUSINESS =
            "com.hihonor.permission.SATELLITE_BUSINESS";

    private static final String KEY_MESSAGE_BODY = "messageBody";
    private static final String KEY_SENDER_ADDRESS = "senderAddress";

    /**
     * The compare-and-set makes registerReceiver run only on the false-to-true change and
     * unregisterReceiver only on true-to-false, so repeated calls never register or unregister
     * twice.
     */
    private final AtomicBoolean mRegistered = new AtomicBoolean(false);
    private SatelliteMessageListener mSmsReceiveCallback;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!ACTION_SMS_RECEIVED.equals(action)) {
            return;
        }
        String messageBody = intent.getStringExtra(KEY_MESSAGE_BODY);
        String senderAddress = intent.getStringExtra(KEY_SENDER_ADDRESS);
        // A null or empty body drops the broadcast, while a null sender address is passed through.
        if (TextUtils.isEmpty(messageBody)) {
            return;
        }
        // The field is read once, so the null check and the call use the same reference even if
        // tryUnregister clears it meanwhile.
        SatelliteMessageListener smsReceiveCallback = mSmsReceiveCallback;
        if (smsReceiveCallback != null) {
            SatelliteMessageListener.SatelliteMessage satelliteMessage =
                    new SatelliteMessageListener.SatelliteMessage(messageBody, senderAddress);
            smsReceiveCallback.onMessage(satelliteMessage, 0);
        }
    }

    public void tryRegister(Context context, SatelliteMessageListener smsReceiveCallback) {
        // The listener is replaced even when the receiver is already registered.
        mSmsReceiveCallback = smsReceiveCallback;

        if (mRegistered.compareAndSet(false, true)) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_SMS_RECEIVED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the exported flag must be given, and RECEIVER_EXPORTED lets
                // broadcasts from outside the app arrive.
                context.registerReceiver(this, filter,
                        PERMISSION_SATELLITE_BUSINESS, null,
                        Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(this, filter,
                        PERMISSION_SATELLITE_BUSINESS, null);
            }
        }
    }

    public void tryUnregister(Context context) {
        mSmsReceiveCallback = null;
        if (mRegistered.compareAndSet(true, false)) {
            context.unregisterReceiver(this);
        }
    }

}
