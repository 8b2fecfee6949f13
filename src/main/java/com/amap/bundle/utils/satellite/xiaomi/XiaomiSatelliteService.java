/*
 * Implements SatelliteProvider on top of the satellite manager. Capability, wait-time, auth and
 * SIM queries are passed through and logged. Connecting registers a state callback that forwards
 * manager events to the caller's listener and to an internal listener, and then turns the radio on
 * through a PowerSwitch; disconnecting undoes both. A settings observer owned by the PowerSwitch
 * turns the radio off when the satellite setting reads 0 and reports this to the caller. Messages
 * go out with PendingIntents whose broadcasts come back to lazily created receivers. Those
 * receivers also deliver incoming messages. Several interface methods are empty or just return 0.
 */
package com.amap.bundle.utils.satellite.xiaomi;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.amap.api.services.support.StringFormatter;
import com.xiaomi.satellite.IMiuiSatelliteStateCallback;
import com.xiaomi.satellite.LogGaode;
import com.xiaomi.satellite.MiuiSatelliteManager;
import com.xiaomi.satellite.MiuiSimInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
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
public class XiaomiSatelliteService implements SatelliteProvider {
    private static final String TAG = "XiaomiSatelliteService";
    /**
     * Handed to the manager when the state callback is registered in connectSatellite.
     */
    private final Executor mExecutor = new SatelliteTaskExecutor();

    private final Context mContext;
    private MiuiSatelliteManager mMiuiSatelliteManager;
    /**
     * Created on the first send that has a status callback; it stays null until then, which is why
     * disconnectSatellite checks it.
     */
    private XiaomiSMSSendReceiver mSMSSendReceiver;
    /**
     * Created lazily by registerForSmsReceived; unregisterForSmsReceived null-checks it.
     */
    private XiaomiSMSReceiveReceiver mSMSReceiveReceiver;
    /**
     * Created lazily by requestReceiveSatelliteMsgBeiDou when a listener is given.
     */
    private XiaomiSMSReceiveReceiverBeiDou mSMSReceiveReceiverBeiDou;
    private final XiaomiSatelliteStateCallback mSatelliteStateCallback;
    private final PowerSwitch mPowerSwitch;

    public XiaomiSatelliteService(final Context context) {
        mContext = context;
        mMiuiSatelliteManager = MiuiSatelliteManager.getInstance(context);
        // This internal listener reads mPowerSwitch only when it is invoked. The field is assigned
        // further down in this constructor. Events reach the listener only after tryRegister in
        // connectSatellite, which runs after construction has finished.
        mSatelliteStateCallback = new XiaomiSatelliteStateCallback(new SatelliteModemStateListener() {

            @Override
            public void onServiceStateChanged(ServiceState state) {
                // Service state code 3 marks the switch as stopped by setting state to 0. It does
                // not call stop(), so the enable flag and the observer registration are left
                // unchanged. Locking the PowerSwitch instance serialises this write with the
                // synchronized start() and stop().
                if (state.code == 3) {
                    synchronized (mPowerSwitch) {
                        mPowerSwitch.state.set(0);
                    }
                }
            }

            @Override
            public void onSignalStrengthChanged(SignalStrength signalStrength) {

            }

            @Override
            public void onPowerStateChanged(int state) {
                // Power state 0 resets the switch state in the same way as service code 3 above.
                if (state == 0) {
                    synchronized (mPowerSwitch) {
                        mPowerSwitch.state.set(0);
                    }
                }
            }

        });

        // Built after the state callback because the PowerSwitch keeps that callback, and its
        // observer later reads the caller's listener through it.
        mPowerSwitch = new PowerSwitch(context, mSatelliteStateCallback, mMiuiSatelliteManager);
    }

    @Override
    public void onResume() {

    }

    @Override
    public boolean checkSatellitePermission() {
        // Returns true without checking anything.
        return true;
    }

    @Override
    public boolean isSupported() {
        // Tests bit 0 of the support mask. For example, 3 gives true and 2 gives false.
        return (mMiuiSatelliteManager.getSupportSatelliteType() & 1) == 1;
    }

    @Override
    public int getSatelliteSupportType() {
        // Returns the raw support mask with no filtering.
        int supportType = mMiuiSatelliteManager.getSupportSatelliteType();
        LogGaode.writeLogToFile(StringFormatter.appendInt("supportType: ", supportType));
        return supportType;
    }

    @Override
    public int getMsgWaitTimeBeiDou(int networkServiceCode) {
        int waitTime = mMiuiSatelliteManager.getWaitiMessageTime(networkServiceCode);
        LogGaode.writeLogToFile(StringFormatter.appendInt("waitTime: ", waitTime));
        return waitTime;
    }

    @Override
    public int getSatelliteAuthStateWithSlotIdBeiDou(int slotId) {
        boolean result = mMiuiSatelliteManager.getBDServiceStatus(slotId);
        // Maps the boolean service status to an auth state: true becomes 0 and false becomes -1.
        int authState = result ? 0 : -1;
        LogGaode.writeLogToFile(StringFormatter.appendInt("authState: ", authState));
        return authState;
    }

    @Override
    public List<SatelliteProvider.SatelliteSimCard> getSatelliteCapableSimCardList() {
        // Returns an empty list, never null, when the manager returns null or no cards.
        List<SatelliteProvider.SatelliteSimCard> satSimCards = new ArrayList<>();
        List<MiuiSimInfo> miuiSimCards = mMiuiSatelliteManager.getAvailableSatSimCards();
        if (miuiSimCards != null && !miuiSimCards.isEmpty()) {
            for (MiuiSimInfo simInfo: miuiSimCards) {
                SatelliteSimCard satelliteSimCard = new SatelliteSimCard();
                satelliteSimCard.phoneNumber = simInfo.getPhoneNumber();
                satelliteSimCard.slotId = simInfo.getSlotId();
                satelliteSimCard.operatorName = simInfo.getOperatorName();
                satelliteSimCard.satelliteType = simInfo.getSatelliteType();
                // Type 1 cards are given auth state 0 without a query. Type 2 cards are checked
                // per slot through getSatelliteAuthStateWithSlotIdBeiDou. Any other type leaves
                // authState as the new SatelliteSimCard set it.
                if (1 == simInfo.getSatelliteType()) {
                    satelliteSimCard.authState = 0;
                } else if (2 == simInfo.getSatelliteType()) {
                    satelliteSimCard.authState = getSatelliteAuthStateWithSlotIdBeiDou(simInfo.getSlotId());
                }
                satSimCards.add(satelliteSimCard);
            }
        }
        LogGaode.writeLogToFile("getSatelliteCapableSimCardList size: " + satSimCards.size());
        String res = satSimCards.toString();
        return satSimCards;
    }

    @Override
    public void setSatelliteCardSlotIndex(int slotId) {
        LogGaode.writeLogToFile(StringFormatter.appendInt("setSatelliteCardSlotIndex: ", slotId));
        // Only slots 0 and 1 are forwarded. A value such as -1 or 2 is logged and then ignored.
        if (slotId >= 0 && slotId <= 1) {
            mMiuiSatelliteManager.setSatelliteSlot(slotId);
        }
    }

    @Override
    public int connectSatellite(SatelliteModemStateListener jsCallback) {
        LogGaode.writeLogToFile("connectSatellite");
        // The caller's listener is stored before the radio is switched on, so events triggered by
        // powering on can reach it.
        final int retCode = mSatelliteStateCallback.tryRegister(mMiuiSatelliteManager, mExecutor, jsCallback);
        if (retCode != 0) {
            return retCode;
        }
        // The power switch is started only when registration returns 0.
        mPowerSwitch.start();
        return retCode;
    }

    @Override
    public void disconnectSatellite() {
        LogGaode.writeLogToFile("disconnectSatellite");
        // The state callback is unregistered first, which clears the caller's listener, and then
        // the radio is disabled. Unregistering the send receiver also clears every pending send
        // callback, so a status broadcast for an earlier send is not delivered.
        mSatelliteStateCallback.tryUnregister(mMiuiSatelliteManager);
        mPowerSwitch.stop();
        if (mSMSSendReceiver != null) {
            mSMSSendReceiver.tryUnRegister(mContext);
        }
    }

    @Override
    public int registerForSatelliteModemStateChangedTT(SatelliteModemStateListener jsCallback) {
        return 0;
    }

    @Override
    public int registerForSmsReceived(final SatelliteMessageListener jsCallback) {
        // A single receiver instance is reused. Each call replaces its listener but registers it
        // with the system only once.
        if (mSMSReceiveReceiver == null) {
            mSMSReceiveReceiver = new XiaomiSMSReceiveReceiver();
        }
        mSMSReceiveReceiver.tryRegister(mContext, jsCallback);
        Objects.toString(jsCallback);
        return 0;
    }

    @Override
    public void unregisterForSmsReceived() {
        // Both incoming-message receivers are unregistered, and each one drops its listener.
        if (mSMSReceiveReceiver != null) {
            mSMSReceiveReceiver.tryUnRegister(mContext);
        }
        if (mSMSReceiveReceiverBeiDou != null) {
            mSMSReceiveReceiverBeiDou.tryUnregister(mContext);
        }
    }

    @Override
    public void sendTextMessage(String smsc, String destinationAddress,
                                String text, final StatusCallback jsCallback) {
        // With a null callback the manager gets a null sentIntent, so no send status comes back.
        PendingIntent sentIntent = null;
        if (jsCallback != null) {
            if (mSMSSendReceiver == null) {
                mSMSSendReceiver = new XiaomiSMSSendReceiver();
            }
            mSMSSendReceiver.tryRegister(mContext);
            // The returned id is placed in the sent intent and lets onReceive find this callback
            // again.
            String smsId = mSMSSendReceiver.addSmsSendStateCallback(jsCallback);
            sentIntent = mSMSSendReceiver.buildSentIntent(mContext, smsId);
        }
        LogGaode.writeLogToFile("sendTextMessage: " + smsc + " " + destinationAddress + " " + text);
        // The two zeros fill the numeric positions that sendTextMessageBeiDou uses for
        // coordinates.
        mMiuiSatelliteManager.sendSatelliteMessage(smsc, destinationAddress, text, 0, 0, sentIntent, null);

        return ;
    }
    @Override
    public int registerForSatellitePointingUpdates(SatellitePointingListener jsCallback) {
        return 0;
    }

    @Override
    public void unregisterForSatellitePointingUpdates() {
    }

    @Override
    public void unRegisterForSatelliteModemStateChangedTT() {

    }

    @Override
    public void requestSatellitePermission(SatellitePermissionCallback satellitePermissionCallback) {
    }

    @Override
    public void enterSatelliteProcess(int processType) {

    }

    @Override
    public void sendTextMessageBeiDou(String destinationAddress, int subcribeType, double longitude, double latitude, String text, StatusCallback jsCallback) {
        LogGaode.writeLogToFile("sendTextMessageBeiDou: start");
        PendingIntent sentIntent = null;
        if (jsCallback != null) {
            LogGaode.writeLogToFile("sendTextMessageBeiDou: 1");
            if (mSMSSendReceiver == null) {
                mSMSSendReceiver = new XiaomiSMSSendReceiver();
            }
            LogGaode.writeLogToFile("sendTextMessageBeiDou: 2");
            mSMSSendReceiver.tryRegister(mContext);
            LogGaode.writeLogToFile("sendTextMessageBeiDou: 3");
            String smsId = mSMSSendReceiver.addSmsSendStateCallback(jsCallback);
            LogGaode.writeLogToFile("sendTextMessageBeiDou: 4");
            // If building the intent fails, the message is still sent with a null sentIntent. The
            // callback stays in the map under smsId, but no status broadcast is produced for that
            // id.
            try {
                sentIntent = mSMSSendReceiver.buildSentIntent(mContext, smsId);
            } catch (Exception e) {
                LogGaode.writeLogToFile("sendTextMessageBeiDou, buildSentIntent error: " + e.getMessage());
                String errMsg = e.getMessage();
            }
            LogGaode.writeLogToFile("sendTextMessageBeiDou: 5");
        }
        LogGaode.writeLogToFile("sendTextMessageBeiDou: " + destinationAddress + " " + subcribeType + " " + longitude + " " +  latitude + " " + text);
        mMiuiSatelliteManager.sendSatelliteMessage(destinationAddress, null, text, latitude, longitude, sentIntent, null);
    }

    @Override
    public void requestReceiveSatelliteMsgBeiDou(int subscriptionId, SatelliteMessageListener jsCallback) {
        // This PendingIntent is how the manager hands back received messages. It stays null when
        // no listener is given.
        PendingIntent sentIntent = null;
        if (jsCallback != null) {
            if (mSMSReceiveReceiverBeiDou == null) {
                mSMSReceiveReceiverBeiDou = new XiaomiSMSReceiveReceiverBeiDou();
            }
            mSMSReceiveReceiverBeiDou.tryRegister(mContext, jsCallback);
            sentIntent = mSMSReceiveReceiverBeiDou.buildReceiveIntent(mContext);
        }
        LogGaode.writeLogToFile(StringFormatter.appendInt("requestReceiveSatelliteMsgBeiDou: ", subscriptionId));
        mMiuiSatelliteManager.receiveBDMessage(subscriptionId, sentIntent);
    }

    @Override
    public int registerForSatelliteSysStateChangedBeiDou(SatelliteSysStateListener jsCallback) {
        return 0;
    }

    @Override
    public void unregisterForSatelliteSysStateChangedBeiDou() {

    }

    /**
     * Pairs switching the satellite on or off with registering or unregistering the settings
     * observer, and records whether the radio is running in state. The internal listener and the
     * observer can also change state from outside start() and stop().
     */
    public static final class PowerSwitch {
        public final Context context;
        /**
         * 0 when stopped, 2 when running.
         */
        public final AtomicInteger state = new AtomicInteger(0);

        public final XiaomiSatelliteStateCallback stateCallback;

        public final MiuiSatelliteManager satelliteManager;
        public final XiaomiSatelliteModeObserver modeObserver;

        public PowerSwitch(Context context, XiaomiSatelliteStateCallback stateCallback, MiuiSatelliteManager satelliteManager) {
            this.context = context;
            this.satelliteManager = satelliteManager;
            this.stateCallback = stateCallback;
            modeObserver = new XiaomiSatelliteModeObserver(context, this, new Handler(Looper.getMainLooper()));
        }

        /**
         * The observer is registered before the radio is enabled, so a change to the setting made
         * during enabling reaches onChange.
         */
        public final synchronized void start() {
            modeObserver.tryRegister(context);
            satelliteManager.setSatelliteEnable(true);
            state.set(2);
        }

        /**
         * Also called from the observer's onChange on the main looper. Synchronization keeps it
         * from interleaving with start(). The observer is unregistered last.
         */
        public final synchronized void stop() {
            satelliteManager.setSatelliteEnable(false);
            state.set(0);
            modeObserver.tryUnregister(context);
        }
    }

    @Keep
    @KeepClassMembers
    public static class XiaomiSatelliteModeObserver extends ContentObserver {
        private final String SATELLITE_STATE = "satellite_state";
        private Context mContext;
        private PowerSwitch mPowerSwitch;
        /**
         * Stops repeated start() calls from registering the observer more than once.
         */
        private final AtomicBoolean mRegistered = new AtomicBoolean(false);

        public XiaomiSatelliteModeObserver(Context context, PowerSwitch powerSwitch, Handler handler) {
            super(handler);
            mContext = context;
            mPowerSwitch = powerSwitch;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);
            LogGaode.writeLogToFile("XiaomiSatelliteModeObserver onChange: " + uri);
            int stateValue = 0;
            try {
                stateValue = Settings.System.getInt(mContext.getContentResolver(), SATELLITE_STATE, 0);
                LogGaode.writeLogToFile("XiaomiSatelliteModeObserver onChange get SATELLITE_STATE: " + stateValue);
            } catch (Throwable t) {
                String err= t.toString();
            }

            if (stateValue == 0) {
                LogGaode.writeLogToFile(StringFormatter.appendInt("XiaomiSatelliteModeObserver tryPowerOff: ", stateValue));
                // stop() also unregisters this observer, so further changes are not seen until
                // start() runs again.
                mPowerSwitch.stop();
                LogGaode.writeLogToFile("XiaomiSatelliteModeObserver onChange powerSwitch: "+ mPowerSwitch + " SatelliteStateCallback: "
                        + mPowerSwitch.stateCallback + " jsCallback: " + mPowerSwitch.stateCallback.mCallback);
                if (mPowerSwitch != null && mPowerSwitch.stateCallback != null && mPowerSwitch.stateCallback.mCallback != null) {
                    LogGaode.writeLogToFile(StringFormatter.appendInt("XiaomiSatelliteModeObserver onPowerStateChanged called: ", stateValue));
                    // The caller is told through service state code 5. The internal listener is
                    // not called from here.
                    SatelliteModemStateListener.ServiceState serviceState = new SatelliteModemStateListener.ServiceState(5);
                    mPowerSwitch.stateCallback.mCallback.onServiceStateChanged(serviceState);
                }
            }
        }

        public void tryRegister(Context context) {
            // notifyForDescendants is false, so only this exact setting URI triggers onChange.
            if (mRegistered.compareAndSet(false, true)) {
                context.getContentResolver().registerContentObserver(
                        Settings.System.getUriFor(SATELLITE_STATE),
                        false, this);
            }
        }

        public void tryUnregister(Context context) {
            if (mRegistered.compareAndSet(true, false)) {
                context.getContentResolver().unregisterContentObserver(this);
            }
        }
    }

    @Keep
    @KeepClassMembers
    public static class XiaomiSatelliteStateCallback implements IMiuiSatelliteStateCallback {
        /**
         * Volatile because the manager delivers events through the executor while connect and
         * disconnect replace or clear the field.
         */
        private volatile SatelliteModemStateListener mCallback;
        private final SatelliteModemStateListener mInternalCallback;
        private final AtomicBoolean mRegistered = new AtomicBoolean(false);

        public XiaomiSatelliteStateCallback(SatelliteModemStateListener internalCallback) {
            mInternalCallback = internalCallback;
        }

        public void setCallback(SatelliteModemStateListener callback) {
            mCallback = callback;
        }

        /**
         * The listener is replaced on every call, but the callback is registered with the manager
         * only on the first call after an unregister. The method always returns 0.
         */
        public synchronized int tryRegister(MiuiSatelliteManager satelliteManager, Executor executor,
                             SatelliteModemStateListener callback) {
            mCallback = callback;
            if (mRegistered.compareAndSet(false, true)) {
                satelliteManager.registerSatelliteStateCallback(executor, this);
            }

            return 0;
        }

        /**
         * Clears the listener only when a registration is actually undone.
         */
        public synchronized void tryUnregister(MiuiSatelliteManager satelliteManager) {
            if (mRegistered.compareAndSet(true, false)) {
                mCallback = null;
                satelliteManager.unRegisterSatelliteStateCallback();
            }
        }

        @Override
        public void onServiceStateChanged(int subscriptionId, int stateState, String detail) {
            // Reading the field once into a local means a concurrent tryUnregister cannot null it
            // between the check and the call.
            SatelliteModemStateListener callback = mCallback;
            if (mRegistered.get() && callback != null) {
                SatelliteModemStateListener.ServiceState serviceState = new SatelliteModemStateListener.ServiceState(stateState);
                serviceState.setDetail(detail);
                // The caller is notified first and then the internal listener, which may mark the
                // PowerSwitch as stopped.
                callback.onServiceStateChanged(serviceState);
                mInternalCallback.onServiceStateChanged(serviceState);
                LogGaode.writeLogToFile("onServiceStateChanged: " + serviceState.toString());
            }
        }

        @Override
        public void onRadioStateChanged(int subscriptionId, int radioState, String reason) {

        }

        @Override
        public void onSignalStrengthChanged(int slotId, int signalStrength) {
            // Signal strength goes only to the caller's listener, not to the internal one.
            SatelliteModemStateListener callback = mCallback;
            if (mRegistered.get() && callback != null) {
                SatelliteModemStateListener.SignalStrength signalStrengthObj = new SatelliteModemStateListener.SignalStrength(signalStrength);
                callback.onSignalStrengthChanged(signalStrengthObj);
                LogGaode.writeLogToFile("onSignalStrengthChanged: " + signalStrengthObj.toString());
            }
        }
    }
    @Keep
    @KeepClassMembers
    public static class XiaomiSMSSendReceiver extends BroadcastReceiver {
        private static final String TAG = "XiaomiSMSSendReceiver";
        private static final String ACTION_XIAOMI_SMS_SEND = "com.autonavi.minimap.action.xiaomi.satellite.sms.sent";
        private static final String KEY_SMS_ID = "xiaomi.satellite.sms.id";
        private static final int RESULT_CODE_SUCCESS = 0;
        /**
         * Counts message ids for generateSmsId. It is static, so ids never repeat within the
         * process.
         */
        private static final AtomicInteger sAtomicInteger = new AtomicInteger(0);
        /**
         * Request codes count down from 77 across all instances.
         */
        private static final AtomicInteger sRequestCodeGenerator = new AtomicInteger(77);
        private final Map<String, StatusCallback> mSmsSendStateCallbacks = new ConcurrentHashMap<>();
        private final AtomicBoolean mRegistered = new AtomicBoolean(false);

        /**
         * Produces an id such as "4321_1", made of the pid and then the counter value after
         * incrementing.
         */
        private String generateSmsId() {
            return android.os.Process.myPid()
                    + "_"
                    + sAtomicInteger.addAndGet(1);
        }

        public String addSmsSendStateCallback(StatusCallback jsCallback) {
            final String smsId = generateSmsId();
            mSmsSendStateCallbacks.put(smsId, jsCallback);
            return smsId;
        }

        /**
         * On API 33 and above the receiver is registered as not exported. Registration happens
         * only once until tryUnRegister.
         */
        public void tryRegister(Context context) {
            if (mRegistered.compareAndSet(false, true)) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ACTION_XIAOMI_SMS_SEND);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(this, intentFilter);
                }
            }
        }

        /**
         * Pending callbacks are cleared even if the receiver was not registered.
         */
        public void tryUnRegister(Context context) {
            if (mRegistered.compareAndSet(true, false)) {
                context.unregisterReceiver(this);
            }
            mSmsSendStateCallbacks.clear();
        }

        /**
         * The intent names this app's package, so the broadcast comes back here. FLAG_MUTABLE lets
         * the sender fill in extras such as errorCode. Each call takes a new request code (77, 76,
         * 75, ...), so FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier
         * PendingIntent that is still outstanding.
         */
        public PendingIntent buildSentIntent(Context context, String smsId) {
            final Intent intent = new Intent(ACTION_XIAOMI_SMS_SEND);
            intent.setPackage(context.getPackageName());
            intent.putExtra(KEY_SMS_ID, smsId);
            return PendingIntent.getBroadcast(
                    context, sRequestCodeGenerator.getAndDecrement(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (!ACTION_XIAOMI_SMS_SEND.equals(action)) {
                return;
            }
            final String smsId = intent.getStringExtra(KEY_SMS_ID);
            if (smsId == null) {
                return;
            }
            StatusCallback jsCallback = mSmsSendStateCallbacks.get(smsId);
            if (jsCallback == null) {
                return;
            }
            int errorCode = intent.getIntExtra("errorCode", 0);
            int resultCode = this.getResultCode();
            boolean isSuccess = (errorCode == RESULT_CODE_SUCCESS);
            LogGaode.writeLogToFile("sms sent: " + smsId + ", isSuccess: " + isSuccess + ", errorCode: " + errorCode);
            jsCallback.onStatus(isSuccess, errorCode);
            mSmsSendStateCallbacks.remove(smsId);
        }
    }

    @Keep
    @KeepClassMembers
    public static class XiaomiSMSReceiveReceiverBeiDou extends BroadcastReceiver {
        private static final String TAG = "XiaomiSMSReceiveReceiverBeiDou";
        private static final String ACTION_XIAOMI_SMS_RECEIVED = "com.xiaomi.intent.action.SATELLITE_RECEIVE_MESSAGE";
        private static final String KEY_PHONENUMBER_MSG = "phoneNumber";
        private static final String KEY_MAILBOX_MSG = "messageBody";
        private static final String KEY_ISREMAIN = "beidou_receive_msg_isRemain";

        private final AtomicBoolean mRegistered = new AtomicBoolean(false);
        private SatelliteMessageListener mSmsReceiveCallback;
        /**
         * A separate counter from the send receiver's. Its PendingIntents use a different action,
         * so equal request codes do not collide.
         */
        private static final AtomicInteger sRequestCodeGenerator = new AtomicInteger(77);

        /**
         * The listener is replaced on every call, but the receiver is registered with the system
         * only once.
         */
        public void tryRegister(Context context, final SatelliteMessageListener jsCallback) {
            mSmsReceiveCallback = jsCallback;
            if (mRegistered.compareAndSet(false, true)) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ACTION_XIAOMI_SMS_RECEIVED);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(this, intentFilter);
                }
            }
        }

        public void tryUnregister(Context context) {
            mSmsReceiveCallback = null;
            if (mRegistered.compareAndSet(true, false)) {
                context.unregisterReceiver(this);
            }
        }

        /**
         * The intent is implicit because no package is set. On API 34 and above a mutable implicit
         * PendingIntent is rejected unless FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT is added, which is
         * why the flags differ by version.
         */
        public PendingIntent buildReceiveIntent(Context context) {
            final Intent intent = new Intent(ACTION_XIAOMI_SMS_RECEIVED);

            PendingIntent pendingIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                pendingIntent = PendingIntent.getBroadcast(
                        context, sRequestCodeGenerator.getAndDecrement(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                                | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT);
            } else {
                pendingIntent = PendingIntent.getBroadcast(
                        context, sRequestCodeGenerator.getAndDecrement(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            }
            return pendingIntent;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (!ACTION_XIAOMI_SMS_RECEIVED.equals(action)) {
                return;
            }
            int errorCode = intent.getIntExtra("errorCode", 0);
            final String messageBody = intent.getStringExtra(KEY_MAILBOX_MSG);
            final String phoneNumber = intent.getStringExtra(KEY_PHONENUMBER_MSG);
            final boolean isRemain = intent.getIntExtra(KEY_ISREMAIN, 0) != 0;
            LogGaode.writeLogToFile("sms received: errorCode" + errorCode + ", messageBody: " + messageBody);
            if (TextUtils.isEmpty(messageBody)) {
                return;
            }
            final SatelliteMessageListener jsCallback = mSmsReceiveCallback;
            if (jsCallback == null) {
                return;
            }
            SatelliteMessageListener.SatelliteMessage message =
                    new SatelliteMessageListener.SatelliteMessage(messageBody, phoneNumber, isRemain);
            jsCallback.onMessage(message, errorCode);
        }
    }

    @Keep
    @KeepClassMembers
    public static class XiaomiSMSReceiveReceiver extends BroadcastReceiver {
        private static final String TAG = "XiaomiSMSReceiveReceiver";
        private static final String ACTION_XIAOMI_SMS_RECEIVED = "com.xiaomi.intent.action.SATELLITE_RECEIVE_MESSAGE";
        private static final String KEY_PHONENUMBER_MSG = "phoneNumber";
        private static final String KEY_MAILBOX_MSG = "messageBody";

        private final AtomicBoolean mRegistered = new AtomicBoolean(false);
        private SatelliteMessageListener mSmsReceiveCallback;

        public void tryRegister(Context context, final SatelliteMessageListener jsCallback) {
            mSmsReceiveCallback = jsCallback;
            if (mRegistered.compareAndSet(false, true)) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ACTION_XIAOMI_SMS_RECEIVED);
                // The condition uses ">", so only API 34 and above register as exported. API 33
                // and below use the plain overload.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(this, intentFilter);
                }
            }
        }

        public void tryUnRegister(Context context) {
            mSmsReceiveCallback = null;
            if (mRegistered.compareAndSet(true, false)) {
                context.unregisterReceiver(this);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (!ACTION_XIAOMI_SMS_RECEIVED.equals(action)) {
                return;
            }
            final String messageBody = intent.getStringExtra(KEY_MAILBOX_MSG);
            final String phoneNumber = intent.getStringExtra(KEY_PHONENUMBER_MSG);
            if (TextUtils.isEmpty(messageBody)) {
                LogGaode.writeLogToFile("sms received, but messageBody is empty.");
                return;
            }
            final SatelliteMessageListener jsCallback = mSmsReceiveCallback;
            if (jsCallback != null) {
                SatelliteMessageListener.SatelliteMessage message =
                        new SatelliteMessageListener.SatelliteMessage(messageBody, phoneNumber);
                jsCallback.onMessage(message, 0);
            }
            LogGaode.writeLogToFile("sms received: " + messageBody + ", sender: " + phoneNumber);
        }
    }

}
