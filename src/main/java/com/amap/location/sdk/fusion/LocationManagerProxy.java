package com.amap.location.sdk.fusion;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.api.listener.IPcdListener;
import com.amap.location.api.listener.IVALocationDiscernListener;
import com.amap.location.sdk.log.LogFacade;
import com.amap.location.sdk.network.CloudController;
import com.amap.location.sdk.uptunnel.UpTunnelManager;
import com.amap.location.sdkh.AmapLocationService;
import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.common.listener.AmapPcdListener;
import com.amap.location.sdkh.base.type.gnss.AmapSatellite;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.sdkh.environment.gnss.AmapGnssMeasurementListener;
import com.amap.location.sdkh.environment.gnss.AmapNmeaListener;
import com.amap.location.sdkh.environment.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.fusion.RemoteProcessHelper;
import com.amap.location.support.log.ALLog;
import com.amap.location.type.location.Location;
import com.amap.location.type.location.LocationMatch;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * The app's single entry to the location engine (AmapLocationService and its signal layer): init,
 * parameters, listeners, and the debug switches.
 */
public class LocationManagerProxy {

    private static final String TAG = "LocMgrProxy";

    /** Init parameters: the location configuration. */
    public static final int PARAM_INIT = 1;
    /** App scene parameters. */
    public static final int PARAM_SCENE_INFO = 3;
    /** Navigation on/off ("cmdnavi"). */
    public static final int PARAM_NAVI = 4;
    /** Foreground/background ("cmdappstatus"). */
    public static final int PARAM_APP_STATUS = 7;
    /** A user feedback was requested. */
    public static final int PARAM_FEEDBACK = 9;
    /** Upload the collected location log. */
    public static final int PARAM_LOG_REPORT = 10;
    /** Map scene changed ("loc_scene"). */
    public static final int PARAM_SCENE = 11;

    private static final LocationManagerProxy sInstance = new LocationManagerProxy();

    private Context mContext;
    private boolean mInited;
    private AmapLocationListener mNetworkListener;
    /** The location service: the sub-process service's binder, or one made in this process. */
    private ILocationService mService;
    private boolean mBound;
    /** The fused request to (re)send once the service is there: mode, interval, distance. */
    private AmapLocationListener mFusedListener;
    private int mFusedMode;
    private long mFusedInterval;
    private float mFusedDistance;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (LocationManagerProxy.this) {
                mService = ILocationService.Stub.asInterface(binder);
                sendFusedRequest();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (LocationManagerProxy.this) {
                mService = null;
            }
        }
    };

    public static LocationManagerProxy getInstance() {
        return sInstance;
    }

    /**
     * Starts the engine in this process. The intent names the service that hosts the fusion
     * engine in a sub-process; it is started and bound, when given. Without it the location
     * service is made here.
     */
    public synchronized void init(Context context, Intent serviceIntent) {
        if (mInited || context == null) {
            return;
        }
        mContext = context.getApplicationContext();
        AmapLocationService.getInstance().init(mContext, LocationGlobal.getConfig(), false, false);
        // The sdk layer of the main process: its log, the up-tunnel that keeps and sends the
        // reports, the optimised log store, and the cloud-controlled collector.
        LogFacade.init();
        UpTunnelManager.initUploadConfigs(false);
        UpTunnelManager.startUploads();
        LogFacade.configureCloud(false);
        LogFacade.start(false);
        CloudController.getInstance().start(AmapContext.getWorkLooper());
        if (serviceIntent != null) {
            try {
                mContext.startService(serviceIntent);
                mBound = mContext.bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);
            } catch (RuntimeException e) {
                ALLog.e(TAG, e);
            }
        } else {
            mService = new LocationServiceBinder((Looper) AmapContext.getWorkLooper().getAndroidLooperObject());
        }
        mInited = true;
    }

    public synchronized void destroy() {
        if (mInited) {
            if (mService != null) {
                try {
                    mService.destroy();
                } catch (Exception e) {
                    ALLog.e(TAG, e);
                }
                mService = null;
            }
            if (mBound) {
                mContext.unbindService(mConnection);
                mBound = false;
            }
            AmapLocationService.getInstance().stop();
            CloudController.getInstance().shutdown();
            LogFacade.flush();
            UpTunnelManager.stopUploads();
            mInited = false;
        }
    }

    /**
     * Routes one parameter command to the engine; see the PARAM_* types. Types without a meaning
     * of their own are handed to the engine as cloud commands.
     */
    public void setParams(int type, JSONObject params) {
        switch (type) {
            case PARAM_NAVI:
                if (params != null) {
                    AmapLocationService.getInstance().setNaviMode(params.optInt("cmdnavi") == 1);
                }
                break;
            case PARAM_APP_STATUS:
                if (params != null) {
                    AmapLocationService.getInstance().notifyAppEnterForeBack(params.optInt("cmdappstatus") == 1);
                }
                break;
            case PARAM_SCENE:
                if (params != null) {
                    int scene = params.optInt("loc_scene", -1);
                    AmapLocationService.getInstance().notifySceneChanged(scene, scene > 0);
                }
                break;
            case PARAM_FEEDBACK:
                AmapLocationService.getInstance().notifyFeedback(System.currentTimeMillis());
                break;
            case PARAM_LOG_REPORT:
                com.amap.location.support.uptunnel.UpTunnel.reportLog(type, params == null ? "{}" : params.toString());
                break;
            default:
                if (params != null) {
                    try {
                        JSONObject command = new JSONObject().put("type", type).put("params", params);
                        AmapLocationService.getInstance().sendCloudCommond(command);
                    } catch (Exception e) {
                        ALLog.e(TAG, e);
                    }
                }
                break;
        }
    }

    public boolean isDebugLogEnable() {
        return AmapLocationService.getInstance().isDebugLogEnable();
    }

    public void setDebugLogEnable(boolean enable) {
        AmapLocationService.getInstance().setDebugLogEnable(enable);
    }

    public boolean isRTKMockEnable() {
        return AmapLocationService.getInstance().isRTKMockEnable();
    }

    public void enableRTKMock(boolean enable) {
        AmapLocationService.getInstance().enableRTKMock(enable);
    }

    public boolean isLocationDim() {
        return AmapLocationService.getInstance().isLocationDim();
    }

    /**
     * @param provider 1 gnss, any other value network
     */
    public boolean isProviderEnabled(int provider) {
        Context context = mContext != null ? mContext : LocationContext.getContext();
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            return manager != null && manager.isProviderEnabled(
                    provider == 1 ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void updatePcd() {
        AmapLocationService.getInstance().updatePcd();
    }

    public void setPcdListener(final IPcdListener listener) {
        AmapLocationService.getInstance().setPcdListener(listener == null ? null : new AmapPcdListener() {
            @Override
            public String getName() {
                return listener.getName();
            }

            @Override
            public void onResult(int strategy, int code, int contextCode, String contextDetail) {
                listener.onResult(strategy, code, contextCode, contextDetail);
            }
        });
    }

    /**
     * Status events of the engine (guarder, link info, ...) and its data reports reach the listener.
     */
    public void setStatusListener(final LocationStatusListener listener) {
        if (listener == null) {
            RemoteProcessHelper.setStatusListener(null);
            AmapLocationService.getInstance().setStatusListener(null);
            return;
        }
        RemoteProcessHelper.setStatusListener(new RemoteProcessHelper.StatusListener() {
            @Override
            public void onStatusChanged(String type, long code1, long code2, JSONObject detail) {
                listener.onStatusChanged(type, code1, code2, detail);
            }
        });
        AmapLocationService.getInstance().setStatusListener(new com.amap.location.sdkh.base.LocationStatusListener() {
            @Override
            public void onCommonInfoReport(String topic, long subTopic, long time, byte[] msg, String context) {
                listener.onDataReport(topic, time, subTopic, msg);
            }

            @Override
            public void onPosPerceptionChanged(int action, int type, String content, String msg, int level) {
                JSONObject detail = new JSONObject();
                try {
                    detail.put("action", action).put("content", content).put("msg", msg).put("level", level);
                } catch (Exception ignored) {
                }
                listener.onStatusChanged("perception", System.currentTimeMillis(), type, detail);
            }
        });
    }

    public void requestNetWorkLocationUpdates(AmapLocationListener listener, long interval, boolean needAddress) {
        mNetworkListener = listener;
        AmapLocationService.getInstance().startNetworkLocationUpdates(interval, needAddress, listener);
    }

    /**
     * Starts the fused updates of the location service's engine in the given mode (the
     * LocationProvider types), delivered to the listener until removeUpdates; sent once the
     * service is bound when it is not yet.
     */
    public synchronized void requestLocationUpdates(int mode, long interval, float distance, AmapLocationListener listener) {
        mFusedMode = mode;
        mFusedInterval = interval;
        mFusedDistance = distance;
        mFusedListener = listener;
        sendFusedRequest();
    }

    private void sendFusedRequest() {
        final AmapLocationListener listener = mFusedListener;
        if (mService == null || listener == null) {
            return;
        }
        try {
            mService.requestLocation(mFusedMode, mFusedInterval, mFusedDistance, false, new ILocationCallback.Stub() {
                @Override
                public void onLocationChanged(String location) {
                    AmapLocation amapLocation = LocationServiceBinder.fromJson(location);
                    if (amapLocation != null) {
                        listener.onLocationChanged(amapLocation);
                    }
                }
            });
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
    }

    public void addNmeaListener(AmapNmeaListener listener, Looper looper) {
        LocationContext.getSignal().getGnss().addNmeaListener(listener, looper);
    }

    public void removeNetWorkUpdates(AmapLocationListener listener) {
        if (listener == null || listener == mNetworkListener) {
            mNetworkListener = null;
            AmapLocationService.getInstance().stopNetworkLocationUpdates();
        }
    }

    /**
     * Stops the fused updates the listener was receiving.
     */
    public void removeUpdates(AmapLocationListener listener) {
        LocationGlobal.removeLocationListener(listener);
        synchronized (this) {
            mFusedListener = null;
            if (mService != null) {
                try {
                    mService.stopLocation();
                } catch (Exception e) {
                    ALLog.e(TAG, e);
                }
            }
        }
    }

    public void registerSatelliteStatusCallback(AmapSatelliteStatusListener listener, Looper looper) {
        LocationContext.getSignal().getGnss().registerSatelliteStatusCallback(listener, looper);
    }

    public void unregisterSatelliteStatusCallback(AmapSatelliteStatusListener listener) {
        LocationContext.getSignal().getGnss().unregisterSatelliteStatusCallback(listener);
    }

    public List<AmapSatellite> getStatelliteStatus() {
        List<AmapSatellite> satellites = LocationContext.getSignal().getGnss().getAmapSatellites();
        return satellites == null ? Collections.<AmapSatellite>emptyList() : satellites;
    }

    public void addGnssMeasurementListener(AmapGnssMeasurementListener listener, Looper looper) {
        LocationContext.getSignal().getGnss().registerGnssMeasurementsCallback(listener, looper);
    }

    public void removeGnssMeasurementListener(AmapGnssMeasurementListener listener) {
        LocationContext.getSignal().getGnss().unregisterGnssMeasurementsCallback(listener);
    }

    public void removeNmeaListener(AmapNmeaListener listener) {
        LocationContext.getSignal().getGnss().removeNmeaListener(listener);
    }

    /**
     * Hands the map-matched location back to the engine side.
     */
    public void sendMMData(LocationMatch match) {
        MessageCenter.setLastLocationMatch(match);
    }

    /**
     * Stand-in for the location engine's discernment of the place a location lies in, which is
     * part of the engine's native core that this build does not have: none is started, so the
     * answer is code -1 (not 9, the pending answer) and the listener is never called.
     */
    public VALocationResult requestVALocationDiscern(Location location, IVALocationDiscernListener listener) {
        VALocationResult result = new VALocationResult();
        result.code = -1;
        result.msg = "discern not supported";
        return result;
    }
}
