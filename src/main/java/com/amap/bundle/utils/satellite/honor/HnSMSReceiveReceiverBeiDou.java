/*
 * Receives the results of a satellite SMS request through a broadcast from a PendingIntent and
 * passes them to a listener. buildReceiveIntent makes that PendingIntent, addressed to this app's
 * package with the private action. tryRegister must have registered the receiver for it to be
 * delivered. onReceive reads message, sender, remain flag and error code, maps the result with
 * getReceiveSmsErrorCode and calls the listener, and tryUnregister clears the listener and
 * unregisters.
 */
package com.amap.bundle.utils.satellite.honor;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

import unnamed.SatelliteMessageListener;

@Keep
@KeepClassMembers
public class HnSMSReceiveReceiverBeiDou extends BroadcastReceiver {

    private static final String TAG = "HnSatelliteService";

    private static final String ACTION_SMS_RECEIVED =
            "com.autonavi.minimap.action.hn.satellite.sms.receiver";
    private static final String KEY_SEND_MOBILE = "sendMobile";
    private static final String KEY_MAILBOX_MSG = "mailBoxMsg";
    private static final String KEY_ERROR_CODE = "errorCode";
    private static final String KEY_ISREMAIN = "isRemain";

    /**
     * The counter is shared by all instances and each PendingIntent takes the next value, 0x4D
     * then 0x4C and so on. Equal codes with equal intents would make the system hand back the same
     * PendingIntent.
     */
    private static final AtomicInteger sRequestCodeGenerator = new AtomicInteger(0x4D);

    private final AtomicBoolean mRegistered = new AtomicBoolean(false);
    private SatelliteMessageListener mSmsReceiveCallback;

    public PendingIntent buildReceiveIntent(Context context) {
        Intent intent = new Intent(ACTION_SMS_RECEIVED);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context,
                sRequestCodeGenerator.getAndDecrement(), intent,
                PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!ACTION_SMS_RECEIVED.equals(action)) {
            return;
        }
        int errorCode = intent.getIntExtra(KEY_ERROR_CODE, 0);
        // This is the result code given when the PendingIntent was sent.
        int sendResultCode = getResultCode();
        String messageBody = intent.getStringExtra(KEY_MAILBOX_MSG);
        String senderAddress = intent.getStringExtra(KEY_SEND_MOBILE);
        int isRemainValue = intent.getIntExtra(KEY_ISREMAIN, 0);
        // A missing extra defaults to 0, which gives false, and any non-zero value gives true.
        boolean isRemain = isRemainValue != 0;
        // RESULT_OK with errorCode 200 gives 1, and RESULT_OK with no errorCode extra (0) gives 0.
        // Any other result code gives -1.
        int receiveSmsErrorCode = getReceiveSmsErrorCode(sendResultCode, errorCode);
        // The body is not checked here, so null extras reach the listener as they are.
        SatelliteMessageListener smsReceiveCallback = mSmsReceiveCallback;
        if (smsReceiveCallback != null) {
            SatelliteMessageListener.SatelliteMessage satelliteMessage =
                    new SatelliteMessageListener.SatelliteMessage(messageBody, senderAddress, isRemain);
            smsReceiveCallback.onMessage(satelliteMessage, receiveSmsErrorCode);
        }
    }

    public void tryRegister(Context context, SatelliteMessageListener smsReceiveCallback) {
        mSmsReceiveCallback = smsReceiveCallback;

        if (mRegistered.compareAndSet(false, true)) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_SMS_RECEIVED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The intent from buildReceiveIntent is addressed to this package, so the receiver
                // is registered as not exported.
                context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(this, filter);
            }
        }
    }

    public void tryUnregister(Context context) {
        // The listener is cleared first, so a broadcast arriving late finds no listener.
        mSmsReceiveCallback = null;
        if (mRegistered.compareAndSet(true, false)) {
            context.unregisterReceiver(this);
        }
    }

    // Maps the broadcast result and the service's error code: 1 for code 200, 0 for any other code, -1 if the result was not OK.
    public int getReceiveSmsErrorCode(int sendResultCode, int errorCode) {
        if (sendResultCode == Activity.RESULT_OK) {
            return errorCode == 200 ? 1 : 0;
        }
        return -1;
    }

}
