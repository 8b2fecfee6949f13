package com.amap.location.support;

import android.content.Context;
import android.os.Looper;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.HandlerThreadManager;
import com.amap.location.support.log.ILog;
import com.amap.location.support.network.INetwork;
import com.amap.location.support.nl.INetworkLocator;
import com.amap.location.support.rtk.diffgnss.IDiffGnssDataProvider;
import com.amap.location.support.security.INativeAbility;
import com.amap.location.support.signal.SignalManager;
import com.amap.location.support.storage.KeyValueStorerManager;
import com.amap.location.support.uptunnel.IUpTunnel;
import com.amap.location.support.uptunnel.UpTunnel;

/**
 * Process-wide services of the location support layer: context, clocks, threads, signals,
 * storage, and the plug-ins the host installs (log, upload channel, network locator, diff gnss).
 */
public class AmapContext {

    public static boolean DEBUG = false;
    /** Whether navigation is running. */
    public static volatile boolean sOnNavi;

    private static final PlatformStatus sPlatformStatus = new PlatformStatus();
    private static final HandlerThreadManager sHandlerThreadManager = new HandlerThreadManager();
    private static final SignalManager sSignalManager = new SignalManager();
    private static final KeyValueStorerManager sKeyValueStorerManager = new KeyValueStorerManager();
    private static volatile AmapLooper sWorkLooper;
    private static volatile ILog sLog;
    private static volatile INetworkLocator sNetworkLocator;
    private static volatile IDiffGnssDataProvider sDiffGnssDataProvider;
    private static volatile INativeAbility sNativeAbility;
    private static volatile INetwork sNetwork;

    /**
     * The application context, from the environment layer or else the running application.
     */
    public static Context getContext() {
        Context context = LocationContext.getContext();
        return context != null ? context : currentApplication();
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Throwable t) {
            return null;
        }
    }

    public static PlatformStatus getPlatformStatus() {
        return sPlatformStatus;
    }

    public static HandlerThreadManager getHandlerThreadManager() {
        return sHandlerThreadManager;
    }

    public static SignalManager getSignalManager() {
        return sSignalManager;
    }

    public static KeyValueStorerManager getKeyValueStorerManager() {
        return sKeyValueStorerManager;
    }

    /**
     * The http access of the location layer: the one installed, else HttpNetwork, created on first
     * use.
     */
    public static INetwork getNetwork() {
        if (sNetwork == null) {
            synchronized (AmapContext.class) {
                if (sNetwork == null) {
                    sNetwork = (INetwork) createDefault("com.amap.location.sdk.network.HttpNetwork");
                }
            }
        }
        return sNetwork;
    }

    /**
     * The work looper of the environment layer, or the main looper before that exists.
     */
    public static AmapLooper getWorkLooper() {
        if (sWorkLooper == null) {
            synchronized (AmapContext.class) {
                if (sWorkLooper == null) {
                    Looper looper;
                    try {
                        looper = LocationContext.getWorkLooper();
                    } catch (RuntimeException e) {
                        return new AmapLooper(Looper.getMainLooper());
                    }
                    sWorkLooper = new AmapLooper(looper);
                }
            }
        }
        return sWorkLooper;
    }

    /**
     * The default implementations live in the sdk module and are created by name, so this layer
     * does not depend on it; null when the class is not there.
     */
    private static Object createDefault(String className) {
        try {
            return Class.forName(className).newInstance();
        } catch (Throwable t) {
            return null;
        }
    }

    public static void initNetwork(INetwork network) {
        sNetwork = network;
    }

    public static void initLog(ILog log) {
        sLog = log;
    }

    public static ILog getLog() {
        return sLog;
    }

    public static void initUptunnel(IUpTunnel upTunnel) {
        UpTunnel.setImpl(upTunnel);
    }

    public static void initNetworkLocator(INetworkLocator locator) {
        sNetworkLocator = locator;
    }

    public static INetworkLocator getNetworkLocator() {
        return sNetworkLocator;
    }

    public static void initDiffGnssDataProvider(IDiffGnssDataProvider provider) {
        sDiffGnssDataProvider = provider;
    }

    public static IDiffGnssDataProvider getDiffGnssDataProvider() {
        return sDiffGnssDataProvider;
    }

    /**
     * The native location core, created on first use.
     */
    public static INativeAbility getNativeAbility() {
        if (sNativeAbility == null) {
            synchronized (AmapContext.class) {
                if (sNativeAbility == null) {
                    sNativeAbility = (INativeAbility) createDefault("com.amap.location.nativebridge.NativeCoreBridge");
                }
            }
        }
        return sNativeAbility;
    }
}
