/*
 * Implements SatelliteProvider on top of HnSatelliteManager and HnSatelliteSmsManager, and adds
 * power control, listener bookkeeping and SMS send tracking. Three wrapper callbacks each hold one
 * listener and an mRegistered flag. Each registers itself with the manager at most once and
 * forwards platform events only while registered. SatellitePowerSwitch sends enable and disable
 * requests through the shared executor and keeps powerState, which disableSatellite, the internal
 * modem listener and failed restores reset to 0 and which gates restoreSatelliteState. The process
 * type given to enterSatelliteProcess decides whether connectSatellite, onResume and the mode
 * observer take the restore path. Send results come back as broadcasts that SmsSendStatusReceiver
 * matches to callbacks by request id.
 */
package com.amap.bundle.utils.satellite.honor;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.amap.api.services.support.SatellitePermissions;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.minimap.lifehook.LifeHookManager;
import com.hihonor.android.telephony.satellite.HnAvailableSatSim;
import com.hihonor.android.telephony.satellite.HnSatelliteManager;
import com.hihonor.android.telephony.satellite.HnSatellitePointingCallback;
import com.hihonor.android.telephony.satellite.HnSatellitePointingUpdates;
import com.hihonor.android.telephony.satellite.HnSatelliteServiceState;
import com.hihonor.android.telephony.satellite.HnSatelliteSignalStrength;
import com.hihonor.android.telephony.satellite.HnSatelliteSmsManager;
import com.hihonor.android.telephony.satellite.HnSatelliteStateCallback;
import com.hihonor.android.telephony.satellite.SatelliteSysStateCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import proguard.annotation.KeepClassMembers;

import unnamed.SatelliteModemStateListener;
import unnamed.SatellitePermissionCallback;
import unnamed.SatelliteProvider;
import unnamed.SatelliteSysStateListener;
import unnamed.SatellitePointingListener;
import unnamed.SatelliteMessageListener;
import unnamed.StatusCallback;

public final class HnSatelliteService implements SatelliteProvider {
    public final Context context;
    public final HnSatelliteManager satelliteManager;
    public final HnSatelliteSmsManager smsManager;
    public final SatellitePowerSwitch powerSwitch;
    public final HonorSatellitePointingCallback pointingCallback;
    public final HonorSatelliteSysStateCallback sysStateCallback;
    public final HonorSatelliteStateCallback stateCallback;
    /**
     * Last value passed to enterSatelliteProcess, also copied into powerSwitch; connectSatellite
     * and onResume take their restore path only when it is 1.
     */
    public int satelliteProcessState = 0;

    /**
     * This one executor instance is used for every manager registration and every enable or
     * disable request, so platform callbacks are dispatched as tasks through
     * HnSatelliteTaskExecutor.
     */
    public final HnSatelliteTaskExecutor executor = new HnSatelliteTaskExecutor();

    /**
     * Any failure while creating the managers propagates out of the constructor. The internal
     * listener is built before powerSwitch is assigned, but it only reads that field when
     * stateCallback delivers an event, and that only happens after a later registration.
     */
    public HnSatelliteService(Context ctx) throws Throwable {
        this.context = ctx;
        this.satelliteManager = new HnSatelliteManager(ctx);
        this.smsManager = new HnSatelliteSmsManager(ctx);
        this.pointingCallback = new HonorSatellitePointingCallback();
        this.sysStateCallback = new HonorSatelliteSysStateCallback();
        // Internal listener: it drops powerState back to 0 when the modem reports state 3 or when
        // satellite mode is reported as 0, so a later connectSatellite can pass compareAndSet(0,
        // 1) again. It locks powerSwitch so the reset cannot interleave with that object's
        // synchronized restore and disable methods.
        SatelliteModemStateListener listener = new SatelliteModemStateListener() {
            @Override
            public final void onModemStateChanged(ModemState state) {
                if (state.state == 3) {
                    synchronized (powerSwitch) {
                        powerSwitch.powerState.set(0);
                    }
                }
            }
            @Override
            public final void onSatelliteModeChanged(int i) {
                if (i == 0) {
                    synchronized (powerSwitch) {
                        powerSwitch.powerState.set(0);
                    }
                }
            }
            // Ignored here; HonorSatelliteStateCallback forwards signal strength only to the
            // external listener, never to this one.
            @Override
            public final void onSignalStrengthChanged(SignalStrength strength) {}
        };
        this.stateCallback = new HonorSatelliteStateCallback(listener);
        // Built last because it needs both the state and the pointing wrappers.
        this.powerSwitch = new SatellitePowerSwitch(ctx, satelliteManager, executor, stateCallback, pointingCallback);
    }

    /**
     * Registers the caller's modem listener first and returns any nonzero code without touching
     * power. With process type 1 it restores an earlier session and then enables only if
     * powerState moves from 0 to 1, so repeated calls send no repeated enable requests. With any
     * other type it requests enable on every call and leaves powerState unchanged.
     */
    @Override
    public final int connectSatellite(@NonNull SatelliteModemStateListener listener) {
        int code = stateCallback.tryRegister(satelliteManager, executor, listener);
        if (code != 0) {
            return code;
        }
        if (satelliteProcessState == 1) {
            // The lock makes the restore, the 0→1 check and the enable one step against
            // disableSatellite and the internal listener's resets; restoreSatelliteState locks the
            // same object, and Java monitors are reentrant.
            synchronized (powerSwitch) {
                powerSwitch.restoreSatelliteState();
                if (powerSwitch.powerState.compareAndSet(0, 1)) {
                    powerSwitch.enableSatellite();
                }
            }
        } else {
            powerSwitch.enableSatellite();
        }
        return code;
    }

    /**
     * Order: stop modem-state events, request power off (which also unregisters the mode observer
     * and zeroes powerState), then drop the SMS status receiver. Pending send callbacks are
     * discarded and will never be invoked.
     */
    @Override
    public final void disconnectSatellite() {
        stateCallback.tryUnregister(satelliteManager);
        powerSwitch.disableSatellite();
        if (smsSendStatusReceiver != null) {
            // compareAndSet ensures unregisterReceiver runs only once, because Android throws for
            // a receiver that is not registered.
            if (smsSendStatusReceiver.registered.compareAndSet(true, false)) {
                context.unregisterReceiver(smsSendStatusReceiver);
            }
            smsSendStatusReceiver.pendingCallbacks.clear();
        }
    }

    /**
     * Stores the type both here and in powerSwitch, where the mode observer reads it. The manager
     * is told 5 for type 1 and 8 for any other type.
     */
    @Override
    public final void enterSatelliteProcess(int processType) {
        this.satelliteProcessState = processType;
        powerSwitch.setProcessType(processType);
        satelliteManager.notifySatelliteProcessState(processType == 1 ? 5 : 8);
    }

    @Override
    public final int getMsgWaitTimeBeiDou(int slotId) {
        return smsManager.getMsgWaitTime(slotId);
    }

    @Override
    public final int getSatelliteAuthStateWithSlotIdBeiDou(int slotId) {
        return satelliteManager.getSatelliteAuthStateWithSlotId(slotId);
    }

    /**
     * Maps each available SIM to a SatelliteCard. Support type 1 gets authState 0 without a query,
     * type 2 asks the manager for that slot, and any other type leaves authState at the
     * SatelliteCard default. A null list from the manager yields an empty list.
     */
    @Override
    public final List<SatelliteCard> getSatelliteCapableSimCardList() {
        ArrayList<SatelliteCard> result = new ArrayList<>();
        List<HnAvailableSatSim> list = satelliteManager.getAvailableSatSimCards();
        if (list != null) {
            for (HnAvailableSatSim sim : list) {
                SatelliteCard card = new SatelliteCard();
                card.phoneNumber = sim.getPhoneNumber();
                card.slotId = sim.getSlotId();
                card.simOperator = sim.getSimOperator();
                card.satelliteSupportType = sim.getSatelliteSupportType();
                if (1 == sim.getSatelliteSupportType()) {
                    card.authState = 0;
                } else if (2 == sim.getSatelliteSupportType()) {
                    card.authState = getSatelliteAuthStateWithSlotIdBeiDou(sim.getSlotId());
                }
                result.add(card);
            }
        }
        result.toString();
        return result;
    }

    @Override
    public final int getSatelliteSupportType() {
        return satelliteManager.getSatelliteSupportType();
    }

    /**
     * Tests the low bit of the support type: 1 and 3 give true, 2 gives false.
     */
    @Override
    public final boolean isSupported() {
        return (satelliteManager.getSatelliteSupportType() & 1) == 1;
    }

    /**
     * Runs only for process type 1; restoreSatelliteState itself does nothing unless powerState is
     * 2.
     */
    @Override
    public final void onResume() {
        if (satelliteProcessState == 1) {
            powerSwitch.restoreSatelliteState();
        }
    }

    /**
     * Same registration as the first step of connectSatellite, with no power change; the given
     * listener replaces any earlier one even if already registered.
     */
    @Override
    public final int registerForSatelliteModemStateChangedTT(SatelliteModemStateListener listener) {
        return stateCallback.tryRegister(satelliteManager, executor, listener);
    }

    @Override
    public final int registerForSatellitePointingUpdates(SatellitePointingListener listener) {
        return pointingCallback.tryRegister(satelliteManager, executor, listener);
    }

    @Override
    public final int registerForSatelliteSysStateChangedBeiDou(SatelliteSysStateListener listener) {
        return sysStateCallback.tryRegister(satelliteManager, executor, listener);
    }

    /**
     * Each receiver is created lazily on first use and then reused; each stays null until needed,
     * which is why the unregister paths check for null.
     */
    public HnSMSReceiveReceiver smsReceiver;
    public HnSMSReceiveReceiverBeiDou beiDouSmsReceiver;
    public SmsSendStatusReceiver smsSendStatusReceiver;

    /**
     * Returns 0 whatever tryRegister does.
     */
    @Override
    public final int registerForSmsReceived(SatelliteMessageListener listener) {
        if (smsReceiver == null) {
            smsReceiver = new HnSMSReceiveReceiver();
        }
        smsReceiver.tryRegister(context, listener);
        Objects.toString(listener);
        return 0;
    }

    /**
     * A null listener sets up no receiver, and the manager gets a null PendingIntent.
     */
    @Override
    public final void requestReceiveSatelliteMsgBeiDou(int slotId, SatelliteMessageListener listener) {
        android.app.PendingIntent buildIntent = null;
        if (listener != null) {
            if (beiDouSmsReceiver == null) {
                beiDouSmsReceiver = new HnSMSReceiveReceiverBeiDou();
            }
            beiDouSmsReceiver.tryRegister(context, listener);
            buildIntent = beiDouSmsReceiver.buildReceiveIntent(context);
        }
        smsManager.requestReceiveSatelliteMsg(slotId, buildIntent);
    }

    /**
     * Uses the same combined value from getSatelliteSimSupport as checkSatellitePermission.
     */
    @Override
    public final void requestSatellitePermission(SatellitePermissionCallback callback) {
        SatellitePermissions.requestAuth(getSatelliteSimSupport(), callback);
    }

    /**
     * Without a callback, no receiver or PendingIntent is set up and the sent intent is null. With
     * a callback, it is stored under a fresh id that travels in the sent intent's extras. The
     * delivery intent argument is null in both cases.
     */
    @Override
    public final void sendTextMessage(String to, String smscAddress, String text, StatusCallback callback) {
        android.app.PendingIntent buildIntent = null;
        if (callback != null) {
            if (smsSendStatusReceiver == null) {
                smsSendStatusReceiver = new SmsSendStatusReceiver();
            }
            smsSendStatusReceiver.register(context);
            String id = smsSendStatusReceiver.registerCallback(callback);
            buildIntent = SmsSendStatusReceiver.buildSendIntent(context, id);
        }
        smsManager.sendTextMessage(to, smscAddress, text, buildIntent, null);
    }

    /**
     * Same status tracking as sendTextMessage; the text is sent as a one-element list with the
     * destination slot, coordinates and device id.
     */
    @Override
    public final void sendTextMessageBeiDou(String text, int destSlotId, double lat, double lon, String destDeviceId, StatusCallback callback) {
        android.app.PendingIntent buildIntent = null;
        if (callback != null) {
            if (smsSendStatusReceiver == null) {
                smsSendStatusReceiver = new SmsSendStatusReceiver();
            }
            smsSendStatusReceiver.register(context);
            String id = smsSendStatusReceiver.registerCallback(callback);
            buildIntent = SmsSendStatusReceiver.buildSendIntent(context, id);
        }
        smsManager.sendTextMessage(Collections.singletonList(text), destSlotId, lat, lon, destDeviceId, buildIntent);
    }

    /**
     * Only indexes 0 and 1 reach the manager; any other value is silently ignored.
     */
    @Override
    public final void setSatelliteCardSlotIndex(int index) {
        if (index >= 0 && index <= 1) {
            satelliteManager.setSatelliteSlot(index);
        }
    }

    @Override
    public final void unRegisterForSatelliteModemStateChangedTT() {
        stateCallback.tryUnregister(satelliteManager);
    }

    @Override
    public final void unregisterForSatellitePointingUpdates() {
        pointingCallback.tryUnregister(satelliteManager);
    }

    @Override
    public final void unregisterForSatelliteSysStateChangedBeiDou() {
        sysStateCallback.tryUnregister(satelliteManager);
    }

    /**
     * Unregisters whichever SMS receivers have been created; the objects are kept so later
     * registrations reuse them.
     */
    @Override
    public final void unregisterForSmsReceived() {
        if (smsReceiver != null) {
            smsReceiver.tryUnregister(context);
        }
        if (beiDouSmsReceiver != null) {
            beiDouSmsReceiver.tryUnregister(context);
        }
    }

    /**
     * Returns 1 for a usable type-1 SIM, 2 for an authorized type-2 SIM, 3 for both and 0 for
     * neither. A type-1 card counts when the device support type is 1 or 3. A type-2 card counts
     * when its slot auth state is 0 and the device type is 2 or 3. Each card overwrites the flag
     * for its type, so the last card of each type decides. Example: device type 3, SIM A type 1,
     * SIM B type 2 with auth 0 gives telecom and beidou both true, so 3.
     */
    public final int getSatelliteSimSupport() {
        boolean telecom = false;
        boolean beidou = false;
        List<HnAvailableSatSim> cards = satelliteManager.getAvailableSatSimCards();
        if (cards != null) {
            for (HnAvailableSatSim card : cards) {
                if (1 == card.getSatelliteSupportType()) {
                    telecom = satelliteManager.getSatelliteSupportType() == 1 || satelliteManager.getSatelliteSupportType() == 3;
                } else if (2 == card.getSatelliteSupportType()) {
                    beidou = getSatelliteAuthStateWithSlotIdBeiDou(card.getSlotId()) == 0 &&
                            (satelliteManager.getSatelliteSupportType() == 2 || satelliteManager.getSatelliteSupportType() == 3);
                }
            }
        }
        if (telecom && beidou) {
            return 3;
        } else if (telecom) {
            return 1;
        } else {
            return beidou ? 2 : 0;
        }
    }

    /**
     * Judged against the same combined value that requestSatellitePermission passes.
     */
    @Override
    public final boolean checkSatellitePermission() {
        return SatellitePermissions.isAvailable(context, getSatelliteSimSupport());
    }

    /**
     * Owns the on and off requests and powerState. powerState is 0 after any disable or reset and
     * 1 once connectSatellite claims it; restoreSatelliteState acts only when it is 2. The
     * synchronized methods here and the outer class's synchronized blocks share this object's
     * lock.
     */
    public static final class SatellitePowerSwitch {
        public final HnSatelliteManager satelliteManager;
        public final HonorSatelliteStateCallback stateCallback;
        public final HonorSatellitePointingCallback pointingCallback;
        public final Executor executor;
        public final Context context;
        public final SatelliteModeObserver modeObserver;
        public final AtomicInteger powerState = new AtomicInteger(0);
        /**
         * Copy of the process type, read by SatelliteModeObserver when the mode setting changes.
         */
        public int satelliteProcessType;

        public SatellitePowerSwitch(Context ctx, HnSatelliteManager mgr, HnSatelliteTaskExecutor exec,
                             HonorSatelliteStateCallback stateCb, HonorSatellitePointingCallback pointingCb) {
            context = ctx;
            satelliteManager = mgr;
            executor = exec;
            stateCallback = stateCb;
            pointingCallback = pointingCb;
            // A main-looper Handler, so the observer's onChange runs on the main thread.
            modeObserver = new SatelliteModeObserver(ctx, this, new Handler(Looper.getMainLooper()));
        }

        /**
         * Sends the off request, stops watching the mode setting, then zeroes powerState so a
         * later connectSatellite can claim it again.
         */
        public final synchronized void disableSatellite() {
            satelliteManager.requestSatelliteEnabled(false, executor, new DisableRequestCallback());
            modeObserver.tryUnregister(context);
            powerState.set(0);
        }

        /**
         * Registers the observer before the on request, so it is already watching when the request
         * is sent. This method is not synchronized; connectSatellite holds this object's lock when
         * it must be atomic with the powerState check.
         */
        public final void enableSatellite() {
            modeObserver.tryRegister(context);
            satelliteManager.requestSatelliteEnabled(true, executor, new EnableRequestCallback());
        }

        public final void setProcessType(int type) {
            satelliteProcessType = type;
        }

        /**
         * Acts only when powerState is 2 and the global hn_satellite_type setting does not read 1;
         * a failed read counts as not 1. Pointing is re-registered first, and && skips the
         * modem-state re-register if that fails. On success it re-enables. On failure both
         * wrappers are unregistered, powerState goes to 0 and the listener is told modem state 3.
         */
        public final synchronized void restoreSatelliteState() {
            if (powerState.get() != 2) return;
            boolean disabled = false;
            try {
                int val = Settings.Global.getInt(context.getContentResolver(), "hn_satellite_type", 0);
                disabled = (val == 1);
            } catch (Throwable t) {
                t.toString();
            }
            if (disabled) return;

            boolean ok = pointingCallback.reRegister(satelliteManager, executor) &&
                    stateCallback.reRegister(satelliteManager, executor);
            if (ok) {
                enableSatellite();
            } else {
                // Read before tryUnregister, which nulls mCallback; otherwise the failure notice
                // would have no target.
                SatelliteModemStateListener cb = stateCallback.mCallback;
                stateCallback.tryUnregister(satelliteManager);
                pointingCallback.tryUnregister(satelliteManager);
                powerState.set(0);
                if (cb != null) {
                    cb.onModemStateChanged(new SatelliteModemStateListener.ModemState(3));
                }
            }
        }
    }

    /**
     * Watches the global satellite_mode_enabled setting and registers at most once, tracked by
     * mRegistered.
     */
    @Keep
    @KeepClassMembers
    public static class SatelliteModeObserver extends ContentObserver {
        private final Context mContext;
        private final AtomicBoolean mRegistered = new AtomicBoolean(false);
        private final SatellitePowerSwitch mPowerSwitch;

        public SatelliteModeObserver(Context ctx, SatellitePowerSwitch pwr, Handler handler) {
            super(handler);
            mContext = ctx;
            mPowerSwitch = pwr;
        }

        /**
         * Reads the setting, using 0 if the read fails. When the value is 0, the process type is 1
         * and the app is in the foreground, it tries restoreSatelliteState. In every case it then
         * reports the value to the external modem listener, if one is set.
         */
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            int enabled = 0;
            try {
                enabled = Settings.Global.getInt(mContext.getContentResolver(), "satellite_mode_enabled", 0);
            } catch (Throwable t) {
                t.toString();
            }
            if (enabled == 0 && mPowerSwitch.satelliteProcessType == 1 && LifeHookManager.getInstance().isForeground()) {
                mPowerSwitch.restoreSatelliteState();
            }
            if (mPowerSwitch != null) {
                HonorSatelliteStateCallback stateCb = mPowerSwitch.stateCallback;
                if (stateCb != null && stateCb.mCallback != null) {
                    stateCb.mCallback.onSatelliteModeChanged(enabled);
                }
            }
        }

        public void tryRegister(Context ctx) {
            if (mRegistered.compareAndSet(false, true)) {
                // notifyForDescendants is true, so changes under the setting's URI also trigger
                // onChange.
                ctx.getContentResolver().registerContentObserver(
                        Settings.Global.getUriFor("satellite_mode_enabled"), true, this);
            }
        }

        public void tryUnregister(Context ctx) {
            if (mRegistered.compareAndSet(true, false)) {
                ctx.getContentResolver().unregisterContentObserver(this);
            }
        }
    }

    /**
     * Forwards pointing updates to one listener while registered. tryRegister always replaces the
     * listener and registers with the manager only on the first call. It clears the flag on a
     * nonzero code so a later call retries. reRegister refreshes an existing registration and
     * returns true when nothing is registered.
     */
    @Keep
    @KeepClassMembers
    public static class HonorSatellitePointingCallback implements HnSatellitePointingCallback {
        private volatile SatellitePointingListener mCallback;
        private final AtomicBoolean mRegistered = new AtomicBoolean(false);
        private long mLastLogTimestamp = 0L;

        private HonorSatellitePointingCallback() {}

        /**
         * Either update may be null, and the listener then gets null in that position. The
         * volatile listener is read once so the check and the call use the same object.
         */
        public void onSatellitePointingUpdate(HnSatellitePointingUpdates updates, HnSatellitePointingUpdates otherUpdates) {
            SatellitePointingListener cb = mCallback;
            SatellitePointingListener.PointingData other = null;
            SatellitePointingListener.PointingData data;
            if (updates != null) {
                data = new SatellitePointingListener.PointingData(updates.getElevation(), updates.getAzimuth(),
                        updates.getHorizontal());
            } else {
                data = null;
            }
            if (otherUpdates != null) {
                other = new SatellitePointingListener.PointingData(otherUpdates.getElevation(),
                        otherUpdates.getAzimuth(), otherUpdates.getHorizontal());
            }
            // Events that arrive after tryUnregister are dropped even if a listener reference was
            // read.
            if (mRegistered.get() && cb != null) {
                cb.onPointingUpdate(data, other);
            }
            // Debug builds only, at most once per second; the differences are computed but not used.
            if (DebugConstant.DEBUG && data != null && other != null) {
                long now = System.currentTimeMillis();
                if (now - mLastLogTimestamp < 1000L) {
                    return;
                }
                mLastLogTimestamp = now;
                int azimuthDiff = (int) (data.getAzimuth() - other.getAzimuth());
                int elevationDiff = (int) (data.getElevation() - other.getElevation());
                int horizontalDiff = (int) (data.getHorizontal() - other.getHorizontal());
                if (Math.abs(azimuthDiff) <= 15 && Math.abs(elevationDiff) <= 15) {
                    Math.abs(horizontalDiff);
                }
            }
        }

        /**
         * Unregisters and registers again to refresh the manager's link; a nonzero code leaves the
         * wrapper unregistered and returns false.
         */
        public synchronized boolean reRegister(HnSatelliteManager mgr, Executor exec) {
            if (mRegistered.get()) {
                mgr.unregisterForSatellitePointingUpdates(this);
                if (mgr.registerForSatellitePointingUpdates(exec, this) != 0) {
                    mRegistered.set(false);
                    return false;
                }
            }
            return true;
        }

        public synchronized int tryRegister(HnSatelliteManager mgr, Executor exec, SatellitePointingListener cb) {
            mCallback = cb;
            if (mRegistered.compareAndSet(false, true)) {
                int code = mgr.registerForSatellitePointingUpdates(exec, this);
                if (code != 0) {
                    mRegistered.set(false);
                }
                return code;
            }
            return 0;
        }

        public synchronized void tryUnregister(HnSatelliteManager mgr) {
            if (mRegistered.compareAndSet(true, false)) {
                mCallback = null;
                mgr.unregisterForSatellitePointingUpdates(this);
            }
        }
    }

    @Keep
    @KeepClassMembers
    public static class HonorSatelliteSysStateCallback implements SatelliteSysStateCallback {
        private volatile SatelliteSysStateListener mCallback;
        private final AtomicBoolean mRegistered = new AtomicBoolean(false);

        private HonorSatelliteSysStateCallback() {}

        /**
         * Passes the bundle's sysState int; Bundle.getInt gives 0 if the key is missing, and a
         * null bundle is dropped.
         */
        public void onSatelliteSysStateChanged(Bundle bundle) {
            SatelliteSysStateListener cb = mCallback;
            if (mRegistered.get() && cb != null && bundle != null) {
                cb.onSysStateChanged(bundle.getInt("sysState"));
            }
        }

        public synchronized boolean reRegister(HnSatelliteManager mgr, Executor exec) {
            if (mRegistered.get()) {
                mgr.unregisterForSatelliteSysStateChanged(this);
                if (mgr.registerForSatelliteSysStateChanged(exec, this) != 0) {
                    mRegistered.set(false);
                    return false;
                }
            }
            return true;
        }

        public synchronized int tryRegister(HnSatelliteManager mgr, Executor exec, SatelliteSysStateListener cb) {
            mCallback = cb;
            if (mRegistered.compareAndSet(false, true)) {
                int code = mgr.registerForSatelliteSysStateChanged(exec, this);
                if (code != 0) {
                    mRegistered.set(false);
                }
                return code;
            }
            return 0;
        }

        public synchronized void tryUnregister(HnSatelliteManager mgr) {
            if (mRegistered.compareAndSet(true, false)) {
                mCallback = null;
                mgr.unregisterForSatelliteSysStateChanged(this);
            }
        }
    }

    @Keep
    @KeepClassMembers
    public static class HonorSatelliteStateCallback implements HnSatelliteStateCallback {
        private final SatelliteModemStateListener mInternalCallback;
        private final AtomicBoolean mRegistered;
        private volatile SatelliteModemStateListener mCallback;

        public HonorSatelliteStateCallback(SatelliteModemStateListener internalCb) {
            mRegistered = new AtomicBoolean(false);
            mInternalCallback = internalCb;
        }

        public void onServiceStateChanged(HnSatelliteServiceState state) {
            SatelliteModemStateListener cb = mCallback;
            // The internal listener runs only when an external one is registered, because both sit
            // behind this early return.
            if (!mRegistered.get() || cb == null || state == null) return;
            SatelliteModemStateListener.ModemState modemState = new SatelliteModemStateListener.ModemState(state.getState());
            modemState.setOperatorName(state.getOperatorName());
            cb.onModemStateChanged(modemState);
            mInternalCallback.onModemStateChanged(modemState);
            modemState.toString();
        }

        public void onSignalStrengthChanged(HnSatelliteSignalStrength strength) {
            SatelliteModemStateListener cb = mCallback;
            if (!mRegistered.get() || cb == null || strength == null) return;
            SatelliteModemStateListener.SignalStrength sig = new SatelliteModemStateListener.SignalStrength(strength.getLevel());
            sig.setRssi(strength.getRssi());
            sig.setSnr(strength.getSnr());
            cb.onSignalStrengthChanged(sig);
            sig.toString();
        }

        /**
         * Replaces the listener without touching registration; events still need mRegistered to be
         * true.
         */
        public void setCallback(SatelliteModemStateListener cb) {
            mCallback = cb;
        }

        public synchronized int tryRegister(HnSatelliteManager mgr, Executor exec, SatelliteModemStateListener cb) {
            mCallback = cb;
            if (mRegistered.compareAndSet(false, true)) {
                int code = mgr.registerForSatelliteModemStateChanged(exec, this);
                if (code != 0) {
                    mRegistered.set(false);
                }
                return code;
            }
            return 0;
        }

        public synchronized void tryUnregister(HnSatelliteManager mgr) {
            if (mRegistered.compareAndSet(true, false)) {
                mCallback = null;
                mgr.unregisterForSatelliteModemStateChanged(this);
            }
        }

        /**
         * On a nonzero code the flag is cleared but mCallback is kept; restoreSatelliteState
         * relies on this when it reads the listener for its failure notice.
         */
        public synchronized boolean reRegister(HnSatelliteManager mgr, Executor exec) {
            if (mRegistered.get()) {
                mgr.unregisterForSatelliteModemStateChanged(this);
                int code = mgr.registerForSatelliteModemStateChanged(exec, this);
                if (code != 0) {
                    mRegistered.set(false);
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Maps request ids to StatusCallbacks. Each sent intent carries its id back, so onReceive can
     * find the callback and then remove it.
     */
    public static class SmsSendStatusReceiver extends BroadcastReceiver {
        public final AtomicBoolean registered = new AtomicBoolean(false);
        public final ConcurrentHashMap<String, StatusCallback> pendingCallbacks = new ConcurrentHashMap<>();
        /**
         * Static, so PendingIntents built by any instance get distinct request codes: 77, 76, 75
         * and so on. Distinct codes stop FLAG_UPDATE_CURRENT from overwriting the extras of an
         * earlier intent that is still pending.
         */
        public static final AtomicInteger requestCodeCounter = new AtomicInteger(77);
        public static final AtomicInteger requestIdCounter = new AtomicInteger(0);

        public final void register(Context ctx) {
            if (registered.compareAndSet(false, true)) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.autonavi.minimap.action.hn.satellite.sms.sent");
                filter.addAction("com.autonavi.minimap.action.hn.satellite.sms.delivery");
                // On SDK versions above 33 the registration passes the not-exported flag to the
                // receiver call.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    ctx.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    ctx.registerReceiver(this, filter);
                }
            }
        }

        public final String registerCallback(StatusCallback cb) {
            // The id joins the process id and a shared counter; for example, pid 1234 gives
            // 1234_1, then 1234_2.
            String id = android.os.Process.myPid() + "_" + requestIdCounter.addAndGet(1);
            pendingCallbacks.put(id, cb);
            return id;
        }

        public static PendingIntent buildSendIntent(Context ctx, String reqId) {
            Intent intent = new Intent("com.autonavi.minimap.action.hn.satellite.sms.sent");
            intent.putExtra("satellite.sms.id", reqId);
            intent.setPackage(ctx.getPackageName());
            int reqCode = requestCodeCounter.getAndDecrement();
            // FLAG_MUTABLE lets extras added when the intent is sent reach onReceive.
            return PendingIntent.getBroadcast(ctx, reqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        }

        @Override
        public final void onReceive(Context ctx, Intent intent) {
            if ("com.autonavi.minimap.action.hn.satellite.sms.sent".equals(intent.getAction())) {
                String reqId = intent.getStringExtra("satellite.sms.id");
                if (reqId == null) return;
                StatusCallback cb = pendingCallbacks.get(reqId);
                if (cb == null) return;
                // A missing errorCode extra reads as 0, which counts as success when the result
                // code is -1.
                int errorCode = intent.getIntExtra("errorCode", 0);
                int resultCode = getResultCode();
                boolean success = (resultCode == -1) && (errorCode != 200);
                int status = 0;
                if (errorCode != 203) {
                    if (errorCode == 1002) {
                        status = 1;
                    }
                } else {
                    status = 2;
                }
                cb.onStatus(success, status);
                // Removed after its single call, so a repeated broadcast with the same id finds
                // nothing.
                pendingCallbacks.remove(reqId);
            }
        }
    }
}
