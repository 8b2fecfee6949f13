/*
 * Adapts the VturboManager satellite API to SatelliteProvider. Support, permission, wait-time,
 * auth and SIM queries read availability Bundles of type 1 or 2 and reduce their flags to
 * integers. Short messages go out and come in through broadcast PendingIntents handled by two
 * nested receivers. The send receiver maps a generated message id to its StatusCallback, and the
 * receive receiver forwards message text to one listener. The request methods register the
 * matching receiver before building its PendingIntent, and disconnectSatellite and
 * unregisterForSmsReceived undo those registrations.
 */
package com.amap.bundle.utils.satellite.vivo;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.amap.api.services.support.SatellitePermissions;
import com.vivo.vturbo.VturboManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import proguard.annotation.KeepClassMembers;

import unnamed.SatelliteMessageListener;
import unnamed.SatelliteModemStateListener;
import unnamed.SatellitePermissionCallback;
import unnamed.SatellitePointingListener;
import unnamed.SatelliteProvider;
import unnamed.SatelliteSysStateListener;
import unnamed.StatusCallback;

@Keep
@KeepClassMembers
public class VivoSatelliteService implements SatelliteProvider {
    private static final String TAG = "VivoSatelliteService";
    private static final String RECEIVE_NUMBER_1 = "10000000000";
    private static final String RECEIVE_NUMBER_2 = "10000000001";
    /**
     * Used to register and unregister both receivers and as the owner of every PendingIntent built
     * here.
     */
    private final Context mContext;
    /**
     * Stays null until the first requestReceiveSatelliteMsgBeiDou call with a non-null listener,
     * then is reused for later calls.
     */
    private VivoSMSReceiveReceiverBeiDou mSMSReceiveReceiverBeiDou;
    /**
     * Stays null until the first sendTextMessageBeiDou call with a non-null listener, then is
     * shared by all later sends.
     */
    private VivoSMSSendReceiver mSMSSendReceiver;

    public VivoSatelliteService(Context context) {
        this.mContext = context;
        // Runs on every construction, and the call's result is not kept.
        VturboManager.getInstance().checkVTurboNetworkAuthenticated(4);
    }

    /**
     * Returns 2 only when the type-2 bundle exists, reports satellite_available, and
     * innerGetSatelliteSupportType gives 2 or 3. Otherwise it returns 0, so a device supporting
     * only type 1 (support type 1) yields 0.
     */
    private int getCurSimCardSupportType() {
        int type = 0;
        Bundle bundle = VturboManager.getInstance().getVTurboSatelliteAvailability(2);
        if (bundle == null) {
            return type;
        } else if (!bundle.getBoolean("satellite_available")) {
            return type;
        } else {
            int satelliteType = this.innerGetSatelliteSupportType();
            if (satelliteType == 2 || satelliteType == 3) {
                type = 2;
            }
        }
        return type;
    }

    // 0: none, 1: availability type 1 only, 2: availability type 2 only, 3: both
    private int innerGetSatelliteSupportType() {
        int type = 0;
        Bundle bundle2 = VturboManager.getInstance().getVTurboSatelliteAvailability(1);
        Bundle bundle3 = VturboManager.getInstance().getVTurboSatelliteAvailability(2);
        // A missing bundle counts as unsupported, so two null bundles give type 0.
        boolean tt = false;
        if (bundle2 != null) {
            tt = bundle2.getBoolean("satellite_supported");
        }

        boolean vivo = false;
        if (bundle3 != null) {
            vivo = bundle3.getBoolean("satellite_supported");
        }

        // For example, type 1 supported and type 2 not gives 1, and both supported gives 3.
        if (tt && vivo) {
            type = 3;
        } else if (tt) {
            type = 1;
        } else if (vivo) {
            type = 2;
        }

        return type;
    }

    @Override
    public boolean checkSatellitePermission() {
        // Passes either 0 or 2 to SatellitePermissions, depending on the type-2 availability
        // described above.
        return SatellitePermissions.isAvailable(this.mContext, this.getCurSimCardSupportType());
    }

    @Override
    public void disconnectSatellite() {
        // Only the send receiver is released here, which also drops its pending status callbacks.
        // The receive receiver stays registered until unregisterForSmsReceived.
        if (this.mSMSSendReceiver != null) {
            this.mSMSSendReceiver.tryUnRegister(this.mContext);
        }
    }

    @Override
    public void enterSatelliteProcess(int process) {
    }

    @Override
    public int getMsgWaitTimeBeiDou(int slotId) {
        // slotId is not used: the value always comes from the type-2 bundle, with -1 when that
        // bundle is missing.
        Bundle bundle = VturboManager.getInstance().getVTurboSatelliteAvailability(2);
        if (bundle == null) {
            return -1;
        } else {
            return bundle.getInt("beidou_next_allowed_time");
        }
    }

    @Override
    public int getSatelliteAuthStateWithSlotIdBeiDou(int slotId) {
        // Three results: -1 when there is no bundle or it is unavailable for any reason other than
        // 2, 1 when the unavailable reason is 2, and 0 when available. The byte is widened to int
        // on return.
        byte authState = -1;
        Bundle bundle = VturboManager.getInstance().getVTurboSatelliteAvailability(2);
        if (bundle == null) {
            return authState;
        } else {
            boolean result = bundle.getBoolean("satellite_available");
            if (!result) {
                if (bundle.getInt("satellite_unavailable_reason") == 2) {
                    authState = 1;
                }

                return authState;
            } else {
                return 0;
            }
        }
    }

    @Override
    public List<SatelliteProvider.SimCardInfo> getSatelliteCapableSimCardList() {
        ArrayList<SatelliteProvider.SimCardInfo> simCardInfos = new ArrayList<>();
        Bundle bundle = VturboManager.getInstance().getVTurboSatelliteAvailability(2);
        if (bundle == null) {
            // A missing bundle yields null, not an empty list, so callers must check for null.
            return null;
        } else {
            SatelliteProvider.SimCardInfo info = new SatelliteProvider.SimCardInfo();
            // Inverts the flag: an available satellite gives 0 and an unavailable one gives 1. The
            // list never holds more than this one entry.
            info.satelliteUnavailable = bundle.getBoolean("satellite_available") ? 0 : 1;
            info.slotIndex = bundle.getInt("current_satellite_slot");
            info.slotNumeric = bundle.getString("satellite_slot_numeric");
            info.satelliteNumber = bundle.getString("satellite_number");
            info.supportType = this.getSatelliteSupportType();
            simCardInfos.add(info);
            return simCardInfos;
        }
    }

    @Override
    public int getSatelliteSupportType() {
        return this.innerGetSatelliteSupportType();
    }

    @Override
    public boolean isSupported() {
        // Unlike the other queries, this checks only the type-1 bundle's satellite_supported flag.
        Bundle bundle = VturboManager.getInstance().getVTurboSatelliteAvailability(1);
        if (bundle == null) {
            return false;
        } else {
            return bundle.getBoolean("satellite_supported");
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public int registerForSatelliteModemStateChangedTT(SatelliteModemStateListener listener) {
        return 0;
    }

    @Override
    public void unRegisterForSatelliteModemStateChangedTT() {
    }

    @Override
    public int registerForSatellitePointingUpdates(SatellitePointingListener listener) {
        return 0;
    }

    @Override
    public void unregisterForSatellitePointingUpdates() {
    }

    @Override
    public int registerForSatelliteSysStateChangedBeiDou(SatelliteSysStateListener listener) {
        return 0;
    }

    @Override
    public void unregisterForSatelliteSysStateChangedBeiDou() {
    }

    @Override
    public void requestReceiveSatelliteMsgBeiDou(int slotId, SatelliteMessageListener listener) {
        // With a null listener no receiver is registered and the receive request is made with a
        // null PendingIntent.
        PendingIntent pendingIntent = null;
        if (listener != null) {
            if (this.mSMSReceiveReceiverBeiDou == null) {
                this.mSMSReceiveReceiverBeiDou = new VivoSMSReceiveReceiverBeiDou();
            }

            // tryRegister replaces the stored listener even when the receiver is already
            // registered, so the most recent listener gets the messages.
            this.mSMSReceiveReceiverBeiDou.tryRegister(this.mContext, listener);
            pendingIntent = this.mSMSReceiveReceiverBeiDou.buildReceiveIntent(this.mContext);
        }

        VturboManager.getInstance().receiveVturboBeidouMessage(new String[]{"10000000000", "10000000001"}, pendingIntent);
    }

    @Override
    public void requestSatellitePermission(SatellitePermissionCallback callback) {
        // Requests auth for support type 0 or 2, chosen the same way as in
        // checkSatellitePermission.
        SatellitePermissions.requestAuth(this.getCurSimCardSupportType(), callback);
    }

    @Override
    public int connectSatellite(SatelliteModemStateListener callback) {
        return 0;
    }

    @Override
    public void sendTextMessage(String numbers, String content, String features, StatusCallback listener) {
    }

    @Override
    public void sendTextMessageBeiDou(String number, int type, double latitude, double longitude, String text, StatusCallback listener) {
        // With a null listener the message is still sent, but with no sent intent and no status
        // reported.
        PendingIntent sentIntent = null;
        if (listener != null) {
            if (this.mSMSSendReceiver == null) {
                this.mSMSSendReceiver = new VivoSMSSendReceiver();
            }

            this.mSMSSendReceiver.tryRegister(this.mContext);
            // The returned id is carried in the sent intent so that onReceive can find this
            // listener again.
            String smsId = this.mSMSSendReceiver.addSmsSendStateCallback(listener);
            sentIntent = this.mSMSSendReceiver.buildSentIntent(this.mContext, smsId);
        }

        VturboManager.getInstance().sendVturboBeidouMessage(new String[]{number}, text, latitude, longitude, sentIntent);
        Objects.toString(listener);
    }

    @Override
    public int registerForSmsReceived(final SatelliteMessageListener listener) {
        return 0;
    }

    @Override
    public void unregisterForSmsReceived() {
        if (this.mSMSReceiveReceiverBeiDou != null) {
            this.mSMSReceiveReceiverBeiDou.tryUnregister(this.mContext);
        }
    }

    @Override
    public void setSatelliteCardSlotIndex(int slotIndex) {
    }

    @Keep
    @KeepClassMembers
    public static class VivoSMSSendReceiver extends BroadcastReceiver {
        private static final String TAG = "VivoSMSSendReceiver";
        private static final String ACTION_VIVO_SMS_SEND = "com.autonavi.minimap.action.vivo.satellite.sms.sent";
        private static final String VIVO_KEY_SMS_ID = "vivo.satellite.sms.id";
        private static final int RESULT_CODE_SUCCESS = 0;
        /**
         * Keyed by generated message id. An entry leaves when its status broadcast arrives or when
         * tryUnRegister clears the map.
         */
        private final Map<String, StatusCallback> mSmsSendStateCallbacks = new ConcurrentHashMap<>();
        /**
         * Makes registerReceiver and unregisterReceiver each happen once per state change, even
         * with repeated or concurrent calls.
         */
        private final AtomicBoolean mRegistered = new AtomicBoolean(false);
        /**
         * Static, so ids stay unique across instances in one process. With pid 4321, the third id
         * is "4321_3".
         */
        private static final AtomicInteger sAtomicInteger = new AtomicInteger(0);
        /**
         * Each PendingIntent takes the next value down (77, 76, 75...). Because PendingIntent
         * matching ignores extras, distinct request codes keep one send's PendingIntent from being
         * taken as an earlier one that differs only in its message id.
         */
        private static final AtomicInteger sRequestCodeGenerator = new AtomicInteger(77);

        private String generateSmsId() {
            int pid = android.os.Process.myPid();
            return String.valueOf(pid) + "_" + sAtomicInteger.addAndGet(1);
        }

        public String addSmsSendStateCallback(StatusCallback callback) {
            String smsId = this.generateSmsId();
            this.mSmsSendStateCallbacks.put(smsId, callback);
            return smsId;
        }

        public PendingIntent buildSentIntent(Context context, String smsId) {
            Intent intent = new Intent(ACTION_VIVO_SMS_SEND);
            intent.putExtra(VIVO_KEY_SMS_ID, smsId);
            // Picks a different flag set from API 34 (UPSIDE_DOWN_CAKE) upward, with the same
            // action, extra and request code either way.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? PendingIntent.getBroadcast(context, sRequestCodeGenerator.getAndDecrement(), intent, 184549376) : PendingIntent.getBroadcast(context, sRequestCodeGenerator.getAndDecrement(), intent, 167772160);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_VIVO_SMS_SEND.equals(intent.getAction())) {
                String smsId = intent.getStringExtra(VIVO_KEY_SMS_ID);
                // A missing id, or one already delivered or cleared, is ignored without any
                // callback.
                if (smsId != null) {
                    StatusCallback callback = this.mSmsSendStateCallbacks.get(smsId);
                    if (callback != null) {
                        int cause = intent.getIntExtra("cause", 0);
                        this.getResultCode();
                        // Success means a result code of exactly 0. The cause extra defaults to 0
                        // and is mapped separately into the error code.
                        boolean state = this.getResultCode() == RESULT_CODE_SUCCESS;
                        int errorCode = this.getSendSmsErrorCode(cause);
                        callback.onStatus(state, errorCode);
                        // Removed after the callback runs, so each message id reports at most
                        // once.
                        this.mSmsSendStateCallbacks.remove(smsId);
                    }
                }
            }
        }

        public void tryRegister(Context context) {
            if (this.mRegistered.compareAndSet(false, true)) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ACTION_VIVO_SMS_SEND);
                // From API 33 (TIRAMISU) the receiver is registered with RECEIVER_NOT_EXPORTED
                // through the flags overload, and earlier releases use the plain overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(this, intentFilter);
                }
            }
        }

        public void tryUnRegister(Context context) {
            if (this.mRegistered.compareAndSet(true, false)) {
                context.unregisterReceiver(this);
            }
            // Runs even when nothing was registered. Sends still in flight lose their callbacks
            // and never report.
            this.mSmsSendStateCallbacks.clear();
        }

        public int getSendSmsErrorCode(int errorCode) {
            // Cause 52 maps to 1, and every other cause, including the default 0, maps to 0.
            return errorCode == 52 ? 1 : 0;
        }
    }

    @Keep
    @KeepClassMembers
    public static class VivoSMSReceiveReceiverBeiDou extends BroadcastReceiver {
        private static final String TAG = "VivoSMSReceiveReceiverBeiDou";
        private static final String ACTION_VIVO_SMS_RECEIVED = "com.autonavi.minimap.action.vivo.satellite.sms.receiver";
        private static final String KEY_MAILBOX_MSG = "beidou_receive_msg";
        private static final String KEY_ISREMAIN = "beidou_receive_msg_isRemain";
        private final AtomicBoolean mRegistered = new AtomicBoolean(false);
        /**
         * Holds one listener at a time. tryRegister sets it and tryUnregister clears it.
         */
        private SatelliteMessageListener mSmsReceiveCallback;
        /**
         * A separate counter that also starts at 77. Codes can match the send receiver's, but the
         * intents differ in action, so the PendingIntents stay distinct.
         */
        private static final AtomicInteger sRequestCodeGenerator = new AtomicInteger(77);

        public PendingIntent buildReceiveIntent(Context context) {
            Intent intent = new Intent(ACTION_VIVO_SMS_RECEIVED);
            // Same SDK-based flag choice as buildSentIntent, but the intent carries no extras.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? PendingIntent.getBroadcast(context, sRequestCodeGenerator.getAndDecrement(), intent, 184549376) : PendingIntent.getBroadcast(context, sRequestCodeGenerator.getAndDecrement(), intent, 167772160);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_VIVO_SMS_RECEIVED.equals(intent.getAction())) {
                String mailMsg = intent.getStringExtra(KEY_MAILBOX_MSG);
                boolean isRemain = intent.getBooleanExtra(KEY_ISREMAIN, false);
                // Empty or missing text is dropped. isRemain defaults to false, and the listener
                // gets an empty second field and 0 as its second argument.
                if (!TextUtils.isEmpty(mailMsg) && this.mSmsReceiveCallback != null) {
                    this.mSmsReceiveCallback.onMessage(new SatelliteMessageListener.SatelliteMessage(mailMsg, "", isRemain), 0);
                }
            }
        }

        public void tryRegister(Context context, SatelliteMessageListener callback) {
            // Set before the registration check, so a call on an already registered receiver still
            // swaps in the new listener.
            this.mSmsReceiveCallback = callback;
            if (this.mRegistered.compareAndSet(false, true)) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ACTION_VIVO_SMS_RECEIVED);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(this, intentFilter);
                }
            }
        }

        public void tryUnregister(Context context) {
            // Cleared first, so a broadcast arriving before unregistration finishes is ignored by
            // the null check in onReceive.
            this.mSmsReceiveCallback = null;
            if (this.mRegistered.compareAndSet(true, false)) {
                context.unregisterReceiver(this);
            }
        }
    }
}
