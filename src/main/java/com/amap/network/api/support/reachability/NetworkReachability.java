/*
 * Tracks network status on top of NetworkReachabilityImpl and notifies registered listeners. The
 * first call to addNetworkStatusChangeListener or getNetworkStatus lazily seeds a shared last
 * status and hooks one static listener into the impl. Each impl change is mapped to NetworkStatus
 * and fanned out to weakly held listeners with the previous and new status, after which the stored
 * status is updated. All state is static, so every instance shares the same listeners and status.
 */
package com.amap.network.api.support.reachability;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class NetworkReachability implements INetworkReachability {

    private static final String TAG = "NewNetworkReachability";

    /**
     * Passed as oldStatus to listeners; stays NOT_REACHABLE until initNetworkState seeds it, and
     * is replaced only after each notification round.
     */
    private static volatile NetworkStatus sLastNetworkStatus = NetworkStatus.NOT_REACHABLE;

    /**
     * 保存状态改变监听器的容器，使用WeakReference避免监听未移除导致的内存泄漏
     */
    private static final List<WeakReference<INetworkStatusChangeListener>> STATUS_CHANGE_LISTENERS =
            Collections.synchronizedList(new ArrayList<>());


    /**
     * Volatile so the unlocked fast path in initNetworkState sees the write made inside the lock.
     */
    private static volatile boolean sIsStatusInit = false;

    /**
     * 清除已被回收的监听器
     */
    private static <T extends WeakReference<?>> void deleteInvalidListener(List<T> list) {
        // Iterates a snapshot so removing from the shared list cannot throw
        // ConcurrentModificationException; WeakReference equality is identity, so only that entry
        // is removed.
        Iterator<T> iter = new ArrayList<T>(list).iterator();
        while (iter.hasNext()) {
            T next = iter.next();
            if (next.get() == null) {
                list.remove(next);
            }
        }
    }

    private static void initNetworkState() {
        if (sIsStatusInit) {
            return;
        }

        // Locking on the class stops two first callers from both registering the impl hook; the
        // second finds the flag set and skips.
        synchronized (NetworkReachability.class) {
            if (!sIsStatusInit) {
                sLastNetworkStatus = transNetworkStatus(NetworkReachabilityImpl.getNetworkType());
                // Registered after seeding, so the first change is reported against the current
                // status rather than the default.
                NetworkReachabilityImpl.addNetworkChangeListener(sNetworkStateChangeListener);
            }
            sIsStatusInit = true;
        }
    }

    private static void notifyNetworkStatusChanged(NetworkStatus newStatus) {
        // Copy lets a listener add or remove listeners during its callback without disturbing this
        // loop.
        Iterator<WeakReference<INetworkStatusChangeListener>> iter
                = new ArrayList<>(STATUS_CHANGE_LISTENERS).iterator();
        while (iter.hasNext()) {
            WeakReference<INetworkStatusChangeListener> ref = iter.next();
            final INetworkStatusChangeListener listener = ref.get();
            if (listener != null) {
                try {
                    listener.networkStatusChanged(sLastNetworkStatus, newStatus);
                } catch (Throwable throwable) {
                    String error = "notifyNetworkStatusChanged error: " + Log.getStackTraceString(throwable);
                }
            }
        }

        // Updated after the loop so every listener in one round gets the same oldStatus; for
        // example WIFI to G4 delivers (WIFI, G4) to each, then stores G4.
        sLastNetworkStatus = newStatus;

        deleteInvalidListener(STATUS_CHANGE_LISTENERS);
    }

    /**
     * Maps impl types by name, with NONE becoming NOT_REACHABLE; any other type falls to UNKNOWN.
     */
    private static NetworkStatus transNetworkStatus(NetworkReachabilityImpl.NetworkType type) {
        switch (type) {
            case NONE:
                return NetworkStatus.NOT_REACHABLE;
            case WIFI:
                return NetworkStatus.WIFI;
            case G2:
                return NetworkStatus.G2;
            case G3:
                return NetworkStatus.G3;
            case G4:
                return NetworkStatus.G4;
            case G5:
                return NetworkStatus.G5;
            default:
                return NetworkStatus.UNKNOWN;
        }
    }

    @Override
    public void addNetworkStatusChangeListener(final INetworkStatusChangeListener listener) {
        if (null == listener) {
            return;
        }

        // Init comes first so the impl hook exists and the stored status is current before this
        // listener can be called.
        initNetworkState();

        STATUS_CHANGE_LISTENERS.add(new WeakReference<>(listener));
        // Prunes collected entries on each add so dead references do not pile up.
        deleteInvalidListener(STATUS_CHANGE_LISTENERS);
    }

    @Override
    public void removeNetworkStatusChangeListener(final INetworkStatusChangeListener listener) {
        if (null == listener) {
            return;
        }

        Iterator<WeakReference<INetworkStatusChangeListener>> iter
                = new ArrayList<>(STATUS_CHANGE_LISTENERS).iterator();
        while (iter.hasNext()) {
            WeakReference<INetworkStatusChangeListener> ref = iter.next();
            final INetworkStatusChangeListener l = ref.get();
            // Also drops entries whose listener was collected; matching is by identity, so an
            // equal but distinct listener stays.
            if (l == null || l == listener) {
                STATUS_CHANGE_LISTENERS.remove(ref);
            }
        }
    }

    @Override
    public void addNetworkStrengthChangeListener(INetworkStrengthChangeListener listener) {

    }

    @Override
    public void removeNetworkStrengthChangeListener(INetworkStrengthChangeListener listener) {

    }

    @Override
    public NetworkStatus getNetworkStatus() {
        initNetworkState();

        // Queries the impl afresh rather than returning the stored status; init here only makes
        // sure the change hook is registered.
        return transNetworkStatus(NetworkReachabilityImpl.getNetworkType());
    }

    @Override
    public NetworkStrength getNetworkStrength() {
        return null;
    }

    @Override
    public boolean isReachable() {
        // Delegates straight to the impl without triggering init.
        return NetworkReachabilityImpl.isConnected();
    }

    @Override
    public boolean isWifiReachable() {
        return NetworkReachabilityImpl.isWifiConnected();
    }

    /**
     * The static field keeps this hook strongly referenced from the class; it maps each impl type
     * and notifies listeners.
     */
    private static final NetworkReachabilityImpl.NetworkStateChangeListener
            sNetworkStateChangeListener = type -> notifyNetworkStatusChanged(transNetworkStatus(type));
}
