/*
 * Adapts a SatelliteManager to the SatelliteProvider interface for satellite connection, pointing
 * guidance and text messaging. Registration state lives in two callback objects, one for modem
 * state and one for pointing updates. Each wraps the caller's listener behind an AtomicBoolean, so
 * repeated register and unregister calls have no extra effect. A SatelliteSwitch shares those
 * callbacks and the manager, and its monitor serialises power requests with its integer state,
 * which connectSatellite, disconnectSatellite, onResume and the modem-state listener all change.
 * Outgoing messages report results through a broadcast receiver keyed by generated ids, and
 * incoming messages arrive through a second, permission-guarded receiver.
 */
package com.amap.bundle.utils.satellite.oppo;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.amap.api.services.support.SatellitePermissions;
import com.autonavi.common.utils.DebugConstant;
import com.oplus.evolution.ISatellitePointingCallback;
import com.oplus.evolution.ISatelliteRequestCallback;
import com.oplus.evolution.ISatelliteStateCallback;
import com.oplus.evolution.SatelliteAvalableSim;
import com.oplus.evolution.SatelliteManager;
import com.oplus.evolution.SatellitePointingUpdates;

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
import unnamed.SatelliteProvider;
import unnamed.SatellitePointingListener;
import unnamed.SatelliteSysStateListener;
import unnamed.StatusCallback;

@Keep
@KeepClassMembers
public class OppoSatelliteService implements SatelliteProvider {

    private static final String TAG = "OppoSatelliteService";

    private final Context mContext;
    private final SatelliteManager mSatelliteManager;
    private final OppoSatelliteStateCallback mSatelliteStateCallback;
    private final SatelliteSwitch mPowerSwitch;
    /**
     * Created lazily by registerForSmsReceived and reused afterwards; it stays null until the
     * first registration.
     */
    private OppoSMSReceiveReceiver mSMSReceiveReceiver;
    /**
     * Created lazily by the first sendTextMessage that has a callback; disconnectSatellite
     * unregisters it and drops its pending callbacks.
     */
    private OppoSMSSendReceiver mSMSSendReceiver;
    private final OppoSatellitePointingCallback mSatellitePointingCallback;

    public OppoSatelliteService(Context context) {
        mContext = context;
        mSatelliteManager = new SatelliteManager(context);
        mSatellitePointingCallback = new OppoSatellitePointingCallback();

        // The internal listener reads mPowerSwitch when an event arrives, not now, so the field
        // assigned below is already set by the time a state change can be delivered after
        // registration.
        mSatelliteStateCallback = new OppoSatelliteStateCallback(new SatelliteModemStateListener() {
            @Override
            public void onStateChanged(SatelliteModemStateListener.ModemState newModemState) {
                // Modem state 3 resets the switch state to 0 under the switch's lock, so a later
                // connectSatellite sees 0 and requests power again.
                if (newModemState.state == 3) {
                    SatelliteSwitch powerSwitch = OppoSatelliteService.this.mPowerSwitch;
                    synchronized (powerSwitch) {
                        powerSwitch.state.set(0);
                    }
                }
            }

            @Override
            public void onSignalStrengthChanged(SatelliteModemStateListener.SignalStrength signalStrengthRes) {

            }

            @Override
            public void onSatelliteError(int error) {

            }
        });
        // The switch gets the same manager and callback instances, so resume re-registers exactly
        // the objects the service registered.
        mPowerSwitch = new SatelliteSwitch(context, mSatelliteManager, mSatelliteStateCallback, mSatellitePointingCallback);
    }

    /**
     * Holds the power state and serialises changes to it: resume and disable are synchronized, and
     * connectSatellite and the modem-state listener lock the same object before changing state.
     */
    public static final class SatelliteSwitch {

        public final Context context;
        /**
         * Starts at 0; connectSatellite moves it from 0 to 1, disable or modem state 3 put it back
         * to 0, and resume acts only at 2.
         */
        public final AtomicInteger state;
        public final OppoSatellitePointingCallback pointingCallback;
        public final OppoSatelliteStateCallback stateCallback;
        public final SatelliteManager satelliteManager;

        public SatelliteSwitch(Context context, SatelliteManager satelliteManager, OppoSatelliteStateCallback stateCallback, OppoSatellitePointingCallback pointingCallback) {
            this.state = new AtomicInteger(0);
            this.context = context;
            this.satelliteManager = satelliteManager;
            this.stateCallback = stateCallback;
            this.pointingCallback = pointingCallback;
        }

        /**
         * Restores callbacks and power when state is 2. It stays idle if the global satellite mode
         * setting is on. Otherwise it re-registers the pointing callback, then the modem-state
         * callback, and re-requests power. If either step fails, it tears both down and reports
         * modem state 3.
         */
        public final synchronized void resume() {

            if (state.get() != 2) {
                return;
            }

            boolean isSatModeOn;
            try {
                // The setting counts as on only when it reads 1; a missing setting defaults to 0,
                // and a read failure is treated as off.
                isSatModeOn = Settings.Global.getInt(context.getContentResolver(), "satellite_mode_enabled", 0) == 1;
            } catch (Throwable e) {
                isSatModeOn = false;
                e.toString();
            }

            if (isSatModeOn) {
                return;
            }

            // Short-circuit: if the pointing re-registration fails, the state callback is not
            // re-registered. Each reRegister returns true when its callback was not registered to
            // begin with.
            boolean success = pointingCallback.reRegister(satelliteManager)
                    && stateCallback.reRegister(satelliteManager);
            if (!success) {
                // Both are unregistered so neither is left half registered, and state 0 lets the
                // next connectSatellite request power again.
                stateCallback.tryUnregister(satelliteManager);
                pointingCallback.tryUnregister(satelliteManager);
                state.set(0);
                // Reports state 3 only if the state callback still holds a listener; tryUnregister
                // clears it when it actually unregisters, which is the case when the pointing
                // re-registration was the one that failed.
                SatelliteModemStateListener callback = stateCallback.mCallback;
                if (callback != null) {
                    callback.onStateChanged(new SatelliteModemStateListener.ModemState(3));
                }
                return;
            }
            enable();
        }

        /**
         * Synchronized so a power-off and the reset to 0 cannot interleave with connectSatellite's
         * check-and-enable.
         */
        public final synchronized void disable() {
            satelliteManager.requestSatelliteEnable(false, new ISatelliteRequestCallback() {
            });
            state.set(0);
        }

        /**
         * Not synchronized itself; both callers, resume and connectSatellite, already hold this
         * object's lock.
         */
        public final void enable() {
            satelliteManager.requestSatelliteEnable(true, new ISatelliteRequestCallback() {
            });
        }
    }

    /**
     * Combines per-SIM capability into a type code: 1 for GPS, 2 for BeiDou, 3 for both, 0 for
     * neither. A type-1 SIM counts when the device support type is 1 or 3. A type-2 SIM also needs
     * auth state 0 and a device support type of 2 or 3. Example: device type 3 and one type-1 SIM
     * make supportGPS true, and the method returns 1.
     */
    private int getCurSimCardSupportType() {
        boolean supportGPS = false;
        boolean supportBeiDou = false;
        List<SatelliteAvalableSim> satelliteAvalableSimList = mSatelliteManager.getSatelliteAvalableSim();
        if (satelliteAvalableSimList != null) {
            // Each SIM of a type reassigns that type's flag, so the last SIM of each type in the
            // list decides it.
            for (SatelliteAvalableSim sim : satelliteAvalableSimList) {
                if (1 == sim.getSatelliteType()) {
                    supportGPS = mSatelliteManager.getSatelliteSupportType() == 1
                            || mSatelliteManager.getSatelliteSupportType() == 3;
                } else if (2 == sim.getSatelliteType()) {
                    boolean authBeiDou = getSatelliteAuthStateWithSlotIdBeiDou(sim.getSlotId()) == 0;
                    supportBeiDou = authBeiDou
                            && (mSatelliteManager.getSatelliteSupportType() == 2
                            || mSatelliteManager.getSatelliteSupportType() == 3);
                }
            }
        }
        if (supportGPS && supportBeiDou) {
            return 3;
        } else if (supportGPS) {
            return 1;
        } else if (supportBeiDou) {
            return 2;
        }
        return 0;
    }

    @Override
    public boolean checkSatellitePermission() {
        // Availability depends on which systems the current SIMs support, as computed by
        // getCurSimCardSupportType.
        int satelliteType = getCurSimCardSupportType();
        return SatellitePermissions.isAvailable(mContext, satelliteType);
    }

    @Override
    public int connectSatellite(SatelliteModemStateListener listener) {
        // The state listener is registered first; a nonzero code is returned as is, and no power
        // request is made.
        int res = mSatelliteStateCallback.tryRegister(mSatelliteManager, listener);
        if (res != 0) {
            return res;
        }
        SatelliteSwitch switchMonitor = mPowerSwitch;

        // Holding the switch lock makes resume plus the 0-to-1 transition atomic with respect to
        // disable and the modem-state reset, so power is requested once per transition from 0.
        synchronized (switchMonitor) {
            switchMonitor.resume();
            if (switchMonitor.state.compareAndSet(0, 1)) {
                switchMonitor.enable();
            }
            return res;
        }
    }

    @Override
    public void disconnectSatellite() {
        // Pointing updates and the incoming-SMS receiver stay registered here; they have their own
        // unregister methods.
        mSatelliteStateCallback.tryUnregister(mSatelliteManager);
        mPowerSwitch.disable();
        if (mSMSSendReceiver != null) {
            // Unregistering the send receiver also drops every pending send callback, so results
            // of messages still in flight are not reported.
            mSMSSendReceiver.tryUnregister(mContext);
        }
    }

    @Override
    public void enterSatelliteProcess(int what) {
    }

    @Override
    public List<SatelliteSimCard> getSatelliteCapableSimCardList() {
        // Every SIM the manager lists is returned, whatever its type; a null list gives an empty
        // list.
        List<SatelliteSimCard> retList = new ArrayList<>();
        List<SatelliteAvalableSim> satelliteAvalableSimList = mSatelliteManager.getSatelliteAvalableSim();
        if (satelliteAvalableSimList != null) {
            for (SatelliteAvalableSim satelliteAvalableSim : satelliteAvalableSimList) {
                SatelliteSimCard simCard = new SatelliteSimCard();
                // An empty number is replaced with a fixed masked placeholder.
                simCard.number = TextUtils.isEmpty(satelliteAvalableSim.getNumber()) ? "153****0000" : satelliteAvalableSim.getNumber();
                simCard.slotId = satelliteAvalableSim.getSlotId();
                simCard.plmn = satelliteAvalableSim.getPlmn();
                simCard.satelliteType = satelliteAvalableSim.getSatelliteType();

                // Type-1 SIMs get auth state 0 without a query. Type-2 SIMs ask
                // getSatelliteAuthStateWithSlotIdBeiDou, and other types keep the SatelliteSimCard
                // default.
                if (1 == satelliteAvalableSim.getSatelliteType()) {
                    simCard.authState = 0;
                } else if (2 == satelliteAvalableSim.getSatelliteType()) {
                    simCard.authState = getSatelliteAuthStateWithSlotIdBeiDou(satelliteAvalableSim.getSlotId());
                }
                retList.add(simCard);
            }
        }
        retList.toString();
        return retList;
    }

    @Override
    public int getSatelliteSupportType() {
        return mSatelliteManager.getSatelliteSupportType();
    }

    @Override
    public int getMsgWaitTimeBeiDou(int slotId) {
        return -1;
    }

    @Override
    public int getSatelliteAuthStateWithSlotIdBeiDou(int slotId) {
        return -1;
    }

    @Override
    public boolean isSupported() {
        // Tests bit 0 of the support type: 1 and 3 give true, while 2 and 0 give false.
        return (mSatelliteManager.getSatelliteSupportType() & 1) == 1;
    }

    @Override
    public void onResume() {
        // Delegates to the switch, which does nothing unless its state is 2.
        mPowerSwitch.resume();
    }

    @Override
    public int registerForSatelliteModemStateChangedTT(SatelliteModemStateListener listener) {
        // Same as the first step of connectSatellite without the power request; calling again only
        // replaces the listener and returns 0.
        return mSatelliteStateCallback.tryRegister(mSatelliteManager, listener);
    }

    @Override
    public int registerForSatellitePointingUpdates(SatellitePointingListener listener) {
        return mSatellitePointingCallback.tryRegister(mSatelliteManager, listener);
    }

    @Override
    public int registerForSatelliteSysStateChangedBeiDou(SatelliteSysStateListener listener) {
        return -1;
    }

    @Override
    public int registerForSmsReceived(SatelliteMessageListener listener) {
        // One receiver serves every registration, and a new listener replaces the previous one.
        if (mSMSReceiveReceiver == null) {
            mSMSReceiveReceiver = new OppoSMSReceiveReceiver();
        }
        mSMSReceiveReceiver.tryRegister(mContext, listener);
        Objects.toString(listener);
        return 0;
    }

    @Override
    public void requestReceiveSatelliteMsgBeiDou(int i, SatelliteMessageListener satelliteMessageListener) {

    }

    @Override
    public void requestSatellitePermission(SatellitePermissionCallback callback) {
        int curSimCardSupportType = getCurSimCardSupportType();
        // Uses the same SIM-derived type as checkSatellitePermission, so the request and the check
        // cover the same scope.
        SatellitePermissions.requestAuth(curSimCardSupportType, callback);
    }

    @Override
    public void sendTextMessage(String phone, String s1, String text, StatusCallback callback) {
        PendingIntent sentPendingIntent = null;
        // Without a callback, no sent PendingIntent is built and the receiver is not registered.
        if (callback != null) {
            if (mSMSSendReceiver == null) {
                mSMSSendReceiver = new OppoSMSSendReceiver();
            }
            // The receiver is registered and the callback stored before sending, so a result
            // broadcast that arrives right after the send can find its id.
            mSMSSendReceiver.tryRegister(mContext);
            String smsId = mSMSSendReceiver.addSmsSendStateCallback(callback);
            sentPendingIntent = mSMSSendReceiver.buildSentIntent(mContext, smsId);
        }

        // No delivery intent is passed, so only the sent result reaches the callback.
        mSatelliteManager.sendTextMessage(phone, s1, text, sentPendingIntent, null, false);
    }

    @Override
    public void sendTextMessageBeiDou(String phone, int type, double longitude, double latitude, String text, StatusCallback callback) {

    }

    @Override
    public void setSatelliteCardSlotIndex(int i) {
        mSatelliteManager.setSatelliteSlot(i);
    }

    @Override
    public void unRegisterForSatelliteModemStateChangedTT() {
        // Leaves power unchanged; disconnectSatellite also turns it off.
        mSatelliteStateCallback.tryUnregister(mSatelliteManager);
    }

    @Override
    public void unregisterForSatellitePointingUpdates() {
        mSatellitePointingCallback.tryUnregister(mSatelliteManager);
    }

    @Override
    public void unregisterForSatelliteSysStateChangedBeiDou() {

    }

    @Override
    public void unregisterForSmsReceived() {
        // Does nothing if the receiver was never created.
        if (mSMSReceiveReceiver != null) {
            mSMSReceiveReceiver.tryUnregister(mContext);
        }
    }

    /**
     * Maps broadcasts about sent messages back to per-message StatusCallbacks, using an id carried
     * in the intent extras.
     */
    @Keep
    @KeepClassMembers
    public static class OppoSMSSendReceiver extends BroadcastReceiver {
        private final AtomicBoolean mRegistered = new AtomicBoolean(false);
        /**
         * Keyed by generated SMS id; an entry is removed when its sent broadcast arrives or when
         * tryUnregister clears the map.
         */
        private final Map<String, StatusCallback> mSmsSendStateCallbacks = new ConcurrentHashMap<>();
        private static final String ACTION_SMS_SENT = "com.autonavi.minimap.action.oppo.satellite.sms.sent";
        private static final String ACTION_SMS_DELIVERY = "com.autonavi.minimap.action.oppo.satellite.sms.delivery";
        private static final String KEY_SMS_ID = "satellite.sms.id";

        /**
         * Counter shared by all instances; together with the process id it gives ids that are
         * unique within one process run.
         */
        private static final AtomicInteger sAtomicInteger = new AtomicInteger(0);
        /**
         * Request codes count down from 77, one per PendingIntent.
         */
        private static final AtomicInteger sRequestCodeGenerator = new AtomicInteger(77);


        /**
         * Error code 1002 from the sent broadcast maps to 1. Every other value, including the
         * default 0 for a missing extra, maps to 0.
         */
        public int getSendSmsErrorCode(int i) {
            switch (i) {
                case 1002:
                    return 1;
                default:
                    return 0;
            }
        }

        /**
         * The id is the process id, an underscore and the incremented counter, so with pid 1234
         * the first two ids are 1234_1 and 1234_2.
         */
        private String generateSmsId() {
            int i = android.os.Process.myPid();
            StringBuilder sb = new StringBuilder().append(i).append("_").append(sAtomicInteger.addAndGet(1));
            return sb.toString();
        }

        public String addSmsSendStateCallback(StatusCallback callback) {
            String mId = generateSmsId();
            mSmsSendStateCallbacks.put(mId, callback);
            return mId;
        }

        /**
         * PendingIntent matching ignores extras, so each call gets a new request code (77, then
         * 76, and so on). With a shared code, the existing PendingIntent and its old SMS id would
         * be returned instead.
         */
        public PendingIntent buildSentIntent(Context context, String smsId) {
            Intent intent = new Intent(ACTION_SMS_SENT);
            intent.putExtra(KEY_SMS_ID, smsId);
            return PendingIntent.getBroadcast(
                    context,
                    sRequestCodeGenerator.getAndDecrement(),
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
            );
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only sent broadcasts are handled; delivery broadcasts, which the filter also
            // accepts, are ignored here.
            if (ACTION_SMS_SENT.equals(action)) {
                String smsId = intent.getStringExtra(KEY_SMS_ID);
                if (smsId != null) {
                    final StatusCallback statusCallback = mSmsSendStateCallbacks.get(smsId);
                    if (statusCallback != null) {
                        // Success means the result code set by the sender is RESULT_OK; the error
                        // extra is mapped through getSendSmsErrorCode.
                        boolean success = getResultCode() == Activity.RESULT_OK;
                        int errorCode = intent.getIntExtra("errorCode", 0);
                        getResultCode();
                        statusCallback.onStatus(success, getSendSmsErrorCode(errorCode));
                        // Removing the entry after the call means each id reports once; a repeated
                        // broadcast for the same id finds nothing.
                        mSmsSendStateCallbacks.remove(smsId);
                        return;
                    }
                }
                return;
            }
        }

        /**
         * Registers only on the first call after construction or unregistration; later calls do
         * nothing.
         */
        public void tryRegister(Context context) {
            if (this.mRegistered.compareAndSet(false, true)) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ACTION_SMS_SENT);
                intentFilter.addAction(ACTION_SMS_DELIVERY);
                // From Android 13 a runtime receiver takes an export flag. This one is not
                // exported, since its own PendingIntents are what target it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(this, intentFilter);
                }
            }
        }

        /**
         * The callback map is cleared even when the receiver was not registered.
         */
        public void tryUnregister(Context context) {
            if (this.mRegistered.compareAndSet(true, false)) {
                context.unregisterReceiver(this);
            }
            this.mSmsSendStateCallbacks.clear();
        }


    }

    /**
     * Forwards incoming satellite messages, broadcast under a fixed action, to a single
     * SatelliteMessageListener.
     */
    @Keep
    @KeepClassMembers
    public static class OppoSMSReceiveReceiver extends BroadcastReceiver {

        private final AtomicBoolean mRegistered = new AtomicBoolean(false);
        private static final String ACTION_SMS_RECEIVED = "com.oplus.evolution.SATELLITE_COMMUNICATION";
        private static final String PERMISSION_SATELLITE_BUSINESS = "oplus.permission.OPLUS_COMPONENT_SAFE";
        /**
         * Only one listener at a time: tryRegister replaces it and tryUnregister clears it.
         */
        private SatelliteMessageListener mSmsReceiveCallback;
        private static final String KEY_MESSAGE_BODY = "messageBody";
        private static final String KEY_MESSAGE_ADDRESS = "messageAddress";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_SMS_RECEIVED.equals(action)) {
                String messageBody = intent.getStringExtra(KEY_MESSAGE_BODY);
                String messageAddress = intent.getStringExtra(KEY_MESSAGE_ADDRESS);
                // Messages with an empty body are dropped; the address may be null and is passed
                // on as is.
                if (!TextUtils.isEmpty(messageBody)) {
                    SatelliteMessageListener callback = mSmsReceiveCallback;
                    if (callback != null) {
                        callback.onMessage(new SatelliteMessageListener.SatelliteMessage(messageBody, messageAddress), 0);
                    }
                }

            }
        }

        /**
         * The listener is replaced on every call, but the receiver is registered only once.
         */
        public void tryRegister(Context context, SatelliteMessageListener callback) {
            mSmsReceiveCallback = callback;
            if (this.mRegistered.compareAndSet(false, true)) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ACTION_SMS_RECEIVED);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The broadcast comes from outside this app, so the receiver is exported, and
                    // the permission argument limits it to broadcasters holding that permission.
                    context.registerReceiver(this, intentFilter, PERMISSION_SATELLITE_BUSINESS, null, Context.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(this, intentFilter, PERMISSION_SATELLITE_BUSINESS, null);
                }
            }
        }

        public void tryUnregister(Context context) {
            // The listener is cleared first, so a broadcast that arrives before unregistration
            // completes is dropped.
            mSmsReceiveCallback = null;
            if (this.mRegistered.compareAndSet(true, false)) {
                context.unregisterReceiver(this);
            }
        }


    }


    /**
     * Bridges pointing updates from the manager to one SatellitePointingListener, converting each
     * update into Pointing values.
     */
    @Keep
    @KeepClassMembers
    public static class OppoSatellitePointingCallback implements ISatellitePointingCallback {
        /**
         * Volatile because it is written under this object's lock but read on the update thread
         * without it.
         */
        private volatile SatellitePointingListener mCallback;
        private final AtomicBoolean mRegistered = new AtomicBoolean(false);
        /**
         * Time of the last debug comparison, used to limit it to once per second.
         */
        private long mLastLogTimestamp = 0;

        /**
         * Private, so only the enclosing service creates it.
         */
        private OppoSatellitePointingCallback() {
        }

        @Override
        public void onSatellitePointingUpdate(SatellitePointingUpdates sun, SatellitePointingUpdates moon) {
            SatellitePointingListener callback = mCallback;
            SatellitePointingListener.Pointing pointingSun = null;
            SatellitePointingListener.Pointing pointingMoon = null;
            // Either update may be null, and the listener then gets null for that side.
            if (sun != null) {
                pointingSun = new SatellitePointingListener.Pointing(sun.getElevation(), sun.getAzimuth(), sun.getHorizontal());
            }
            if (moon != null) {
                pointingMoon = new SatellitePointingListener.Pointing(moon.getElevation(), moon.getAzimuth(), moon.getHorizontal());
            }
            // Updates that arrive after tryUnregister are not forwarded, even if the manager still
            // delivers them.
            if (mRegistered.get() && callback != null) {
                callback.onPointingUpdate(pointingSun, pointingMoon);
            }
            // The rest runs only in debug builds.
            if (!DebugConstant.DEBUG) {
                return;
            }

            if ((pointingSun != null && pointingMoon != null)) {
                long currentTs = System.currentTimeMillis();
                // With updates every 200 ms, only one in five passes this check.
                if (currentTs - mLastLogTimestamp < 1000) {
                    return;
                }
                mLastLogTimestamp = currentTs;

                // The cast truncates toward zero, so an elevation of 40.7 against 20.2 gives 20.
                int deltaT1 = (int) (pointingSun.elevation() - pointingMoon.elevation());
                int deltaT2 = (int) (pointingSun.azimuth() - pointingMoon.azimuth());
                int deltaT3 = (int) (pointingSun.horizontal() - pointingMoon.horizontal());

                if (Math.abs(deltaT1) > 15 || Math.abs(deltaT2) > 15 || Math.abs(deltaT3) > 15) {

                }
            }
        }

        /**
         * Unregisters and registers again only if already registered. A failed registration clears
         * the flag and returns false, and an unregistered callback returns true with no calls.
         */
        public synchronized boolean reRegister(SatelliteManager manager) {
            if (this.mRegistered.get()) {
                manager.unregisterForSatellitePointingUpdates(this);
                int res = manager.registerForSatellitePointingUpdates(this);
                if (res != 0) {
                    this.mRegistered.set(false);
                    return false;
                }
            }
            return true;
        }

        /**
         * Always stores the listener but registers with the manager only on the first call,
         * returning 0 when already registered. On a nonzero result it resets the flag so a later
         * call retries.
         */
        public synchronized int tryRegister(SatelliteManager manager, SatellitePointingListener callback) {
            this.mCallback = callback;
            if (this.mRegistered.compareAndSet(false, true)) {
                int res = manager.registerForSatellitePointingUpdates(this);
                if (res != 0) {
                    this.mRegistered.set(false);
                }
                return res;
            }
            return 0;
        }

        /**
         * Clears the listener only when it actually unregisters; a second call does nothing.
         */
        public synchronized void tryUnregister(SatelliteManager manager) {
            if (this.mRegistered.compareAndSet(true, false)) {
                this.mCallback = null;
                manager.unregisterForSatellitePointingUpdates(this);
            }
        }

    }

    /**
     * Bridges modem state and signal events to the caller's listener and to an internal listener
     * fixed at construction.
     */
    @Keep
    @KeepClassMembers
    public static class OppoSatelliteStateCallback implements ISatelliteStateCallback {

        /**
         * Set once in the constructor; the service passes the listener that resets the power
         * switch on state 3.
         */
        private final SatelliteModemStateListener mInternalCallback;
        private volatile SatelliteModemStateListener mCallback;
        private final AtomicBoolean mRegistered = new AtomicBoolean(false);

        public OppoSatelliteStateCallback(SatelliteModemStateListener satelliteModemStateListener) {
            mInternalCallback = satelliteModemStateListener;
        }

        /**
         * Events reach both listeners only while registered with a caller listener set. The
         * internal listener runs after the caller's and receives the same ModemState object.
         */
        @Override
        public void onServiceStateChanged(int slotId, int state, String detailedState) {
            SatelliteModemStateListener satelliteModemStateListener = mCallback;
            if (mRegistered.get() && satelliteModemStateListener != null) {
                SatelliteModemStateListener.ModemState modemState = new SatelliteModemStateListener.ModemState(state);
                modemState.text = detailedState;

                satelliteModemStateListener.onStateChanged(modemState);
                mInternalCallback.onStateChanged(modemState);
                modemState.toString();
            }
        }

        /**
         * Signal levels go only to the caller's listener, wrapped in a SignalStrength.
         */
        @Override
        public void onSignalStrengthChanged(int slotId, int lelvel) {
            SatelliteModemStateListener satelliteModemStateListener = mCallback;
            if (mRegistered.get()) {
                if (satelliteModemStateListener != null) {
                    SatelliteModemStateListener.SignalStrength signalStrength = new SatelliteModemStateListener.SignalStrength(lelvel);
                    satelliteModemStateListener.onSignalStrengthChanged(signalStrength);
                    signalStrength.toString();
                }
            }
        }

        /**
         * Same pattern as the pointing reRegister: unregister then register while registered,
         * clear the flag and return false on failure, and return true when not registered.
         */
        public synchronized boolean reRegister(SatelliteManager manager) {
            if (this.mRegistered.get()) {
                manager.unregisterForSatelliteModemStateChanged(this);
                int res = manager.registerForSatelliteModemStateChanged(this);
                if (res != 0) {
                    this.mRegistered.set(false);
                    return false;
                }
            }
            return true;
        }

        /**
         * Replaces the listener without touching registration; events still need the registered
         * flag.
         */
        public void setCallback(SatelliteModemStateListener modemStateListener) {
            this.mCallback = modemStateListener;
        }

        /**
         * Same contract as the pointing tryRegister: the listener is always replaced, the manager
         * is called once, the flag is reset on failure, and 0 is returned when already registered.
         */
        public synchronized int tryRegister(SatelliteManager manager, SatelliteModemStateListener callback) {
            mCallback = callback;
            if (this.mRegistered.compareAndSet(false, true)) {
                int res = manager.registerForSatelliteModemStateChanged(this);
                if (res != 0) {
                    this.mRegistered.set(false);
                }
                return res;
            }
            return 0;
        }

        /**
         * The listener is cleared only on an actual unregister.
         */
        public synchronized void tryUnregister(SatelliteManager manager) {
            if (this.mRegistered.compareAndSet(true, false)) {
                mCallback = null;
                manager.unregisterForSatelliteModemStateChanged(this);
            }
        }

    }
}
