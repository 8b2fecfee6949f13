/*
 * Turns HMS fused locations into indoor AmapLocation results and passes them to the parent's
 * report. Only fixes whose extras mark a high-definition result with positive floor confidence
 * become indoor. Those are validated, filtered, given GCJ02 coordinates, published for one second
 * as the network locator's "hms" parameter, and reported. While such fixes keep arriving, a
 * network location request stays open until a 5-second timeout ends it. Starting is gated by the
 * phone's location switch and by a message-center scene check, and mHasRequestButNotOpen remembers
 * a deferred start; all timed and scene work runs on mHandler.
 */
package com.huawei.hms;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.app.MessageCenterListener;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.coord.OffsetVersion3;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.nl.INetworkLocator;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.nl.NetworkLocatorParam;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.sdkh.base.tools.common.TextUtils;

import org.json.JSONObject;

import java.util.Locale;

public class HmsIndoorLocator extends HmsLocator {
    private AmapHandler mHandler;
    /**
     * Starts below any floor a fix can carry, including the -99 default, so the first indoor fix
     * always logs a floor change.
     */
    private int mLastFloor = -100;
    /**
     * True while the network request started by an indoor fix is open; it is cleared by the
     * timeout task or by stopLocation.
     */
    private boolean mOnIndoorLocation;
    /**
     * Set when a start was asked for but held back by the scene check, so a later non-scene event
     * can resume it.
     */
    private boolean mHasRequestButNotOpen;

    private static final int UPTUNNEL_HMS_INDOOR_LOCATE_SUCCESS_COUNT = 100728;
    private static final int UPTUNEL_HUAWEI_INDOOR_COUNT = 100836;
    private static final int UPTUNEL_HUAWEI_INDOOR_INVALID_COUNT = 100837;
    private static final int UPTUNEL_HUAWEI_INDOOR_FILTER_BY_IOD = 100839;

    private static final int UPTUNNEL_INDOOR_LOCATE_SUCCESS_COUNT = 100207;


    public HmsIndoorLocator() {
        super(300);
        mTag += "_indoor";

        // Falls back to the shared work looper so the handler and the phone-state listener always
        // get a looper.
        AmapLooper looper = AmapContext.getHandlerThreadManager().getMyAmapLooper();
        if(looper==null){
            looper = AmapContext.getWorkLooper();
        }
        mHandler = AmapContext.getHandlerThreadManager().createHandler(looper,null);

        AmapContext.getSignalManager().getPhoneStat().addStatusListener(mPhoneStatListener, looper);
    }

    private PhoneStatListener mPhoneStatListener = new PhoneStatListener() {
        @Override
        public long getAction() {
            return 1L;
        }

        @Override
        public void onChange(long action, JSONObject obj) {
            if (action != 1L) {
                return;
            }
            // Only reacts once the parent reports a start. It uses the overridden start and stop,
            // so a temporary close also unregisters the scene listener and a re-open registers it
            // again.
            if (hasStart()) {
                if (AmapContext.getSignalManager().getPhoneStat().isLocationOn()) {
                    if (!mRunning) {
                        startLocation();
                        ALLog.i(mTag, "need re-open");
                    }
                } else if (mRunning) {
                    stopLocation();
                    ALLog.i(mTag, "need tmp close");
                }
            }
        }
    };

    private void addHmsContext(String indoorBuildingId, int floor, AmapLocation loc) {
        // The value has the form "buildingId,floor,lat,lng,accuracy", for example
        // "B1,2,39.900000,116.400000,5.0". Locale.US keeps the decimal point a dot whatever the
        // device locale, and the coordinates are still WGS84 at this point.
        String sb = indoorBuildingId + "," +
                floor + "," +
                String.format(Locale.US, "%.6f", loc.getLatitude()) + "," +
                String.format(Locale.US, "%.6f", loc.getLongitude()) + "," +
                String.format(Locale.US, "%.1f", loc.getAccuracy());

        NetworkLocatorParam.getInstance().put("hms", sb);
        // Each indoor fix re-arms the one-second removal, so the parameter lives only one second
        // past the last fix.
        mHandler.removeCallbacks(mRemoveHmsContextTask);
        mHandler.postDelayed(mRemoveHmsContextTask, 1000);
    }

    private void removeHmsContext() {
        NetworkLocatorParam.getInstance().remove("hms");
        mHandler.removeCallbacks(mRemoveHmsContextTask);
    }

    private void removeNL(){
        INetworkLocator networkLocator = AmapContext.getNetworkLocator();
        if(networkLocator != null){
            networkLocator.removeUpdates(mNetworkLocationListener);
        }
    }

    private void requestNL(){
        INetworkLocator networkLocator = AmapContext.getNetworkLocator();
        if(networkLocator != null){
            mNetworkLocationListener.setInterval(5 * 1000);
            mNetworkLocationListener.setOnlayOnline(true);
            // Updates arrive every 5 seconds, online only, on mHandler's looper; the listener body
            // is empty.
            networkLocator.requestLocationUpdates(mNetworkLocationListener, false, mHandler.getLooper());
        }
    }

    @Override
    public void reportLocation(Location location) {
        // transform location to AmapLocation
        AmapLocation loc = new AmapLocation("network", 1, -999);
        try {
            loc.setSource("hmsloc");

            loc.setLatitude(location.getLatitude());
            loc.setLongitude(location.getLongitude());
            loc.setLocationUtcTime(location.getTime());
            // Elapsed realtime nanoseconds exist only from API 17, so older devices leave the tick
            // time unset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                loc.setLocationTickTime(location.getElapsedRealtimeNanos());
            }
            loc.setAltitude(location.getAltitude());
            loc.setAccuracy(location.getAccuracy());
            loc.setBearing(location.getBearing());
            loc.setSpeed(location.getSpeed());

            Bundle extras = location.getExtras();
            if (extras != null) {
                boolean isHdnl = extras.getBoolean("isHdNlpLocation", false);     //Location-bundle 中的一个字段
                int floorAcc = extras.getInt("floorAcc", -1);   //Location-bundle 中的一个字段，楼层置信度
                // Both conditions are needed to mark the fix indoor; any other fix keeps its
                // provider and is not reported below.
                if (isHdnl && floorAcc > 0) {
                    loc.setProvider("indoor");
                    loc.setSubType(-6);
                    loc.putOptAttr("hms_poiid", extras.getString("buildingId", ""));  //Location-bundle 中的一个字段，代表buildingId
                    loc.putOptAttr("hms_floor", extras.getInt("floor", -99));  //Location-bundle 中的一个字段，代表楼层
                    loc.putOptAttr("hms_floorName", extras.getString("floorInfo", ""));  //Location-bundle 中的一个字段，代表name
                    loc.putOptAttr("hms_floorAcc", floorAcc);
                    loc.putOptAttr("hms_flags", extras.getInt("flags", -99));  //Location-bundle 中的一个字段，代表flag

                    loc.putOptAttr("loc_code", Integer.parseInt("2"));
                    // A non-positive accuracy is tagged "pdr" and replaced with 5, so the fix
                    // carries a positive accuracy from here on.
                    if (location.getAccuracy() <= 0) {
                        loc.putOptAttr("hms_loctype", "pdr");
                        loc.setAccuracy(5);
                    }
                }
            }

            if ("indoor".equals(loc.getProvider())) {
                UpTunnel.addCount(UPTUNEL_HUAWEI_INDOOR_COUNT);
                // Every indoor fix counts once, and a fix that fails the correctness check or the
                // parent's filter adds to the invalid count and is dropped.
                if (!AmapLocation.isLocationCorrect(loc)) {
                    ALLog.i(mTag, "indoor new loc error:" + TextUtils.getLocationLog(loc));
                    UpTunnel.addCount(UPTUNEL_HUAWEI_INDOOR_INVALID_COUNT);
                    return;
                }

                if (filter(loc)) {
                    UpTunnel.addCount(UPTUNEL_HUAWEI_INDOOR_INVALID_COUNT);
                    return;
                }

                UpTunnel.addCount(UPTUNNEL_INDOOR_LOCATE_SUCCESS_COUNT);
                UpTunnel.addCount(UPTUNNEL_HMS_INDOOR_LOCATE_SUCCESS_COUNT);

                // The first accepted fix opens the network request; later fixes only push the
                // timeout back.
                if(!mOnIndoorLocation){
                    requestNL();
                    mOnIndoorLocation = true;
                }

                mHandler.removeCallbacks(mTimeoutTask);
                // The timeout is re-armed per fix, so with fixes at 0 s and 3 s the request closes
                // at 8 s.
                mHandler.postDelayed(mTimeoutTask, 1000 * 5);

                // add gcj
                double[] gcj = OffsetVersion3.wgs84ToGcj02(loc.getLongitude(), loc.getLatitude());
                loc.putOptAttr("coord", "GCJ02");
                loc.putOptAttr("hasgcj", Boolean.TRUE);
                loc.putOptAttr("gcjlat", gcj[1]);
                loc.putOptAttr("gcjlng", gcj[0]);

                String indoorBuildingId = loc.getOptAttrString("hms_poiid", "");
                // These read back the attributes set above, with the same defaults.
                int floor = loc.getOptAttrInt("hms_floor", -99);
                String floorName = loc.getOptAttrString("hms_floorName", "");
                addHmsContext(indoorBuildingId, floor, loc);

                loc.setFloor(floor);
                loc.setFloorName(floorName);
                if (floor != mLastFloor) {
                    ALLog.i(mTag, "floor changed：" + floor + "," + indoorBuildingId + "," + floorName);
                    mLastFloor = floor;
                }

                report(loc);
            }
        } catch (Throwable e) {
            ALLog.i(mTag, ALLog.getStackTraceString(e));
        }
    }

    private NetworkLocationListener mNetworkLocationListener = new NetworkLocationListener(128) {
        @Override
        public void onLocationChanged(AmapLocationNetwork networkLocation, AmapFps fps) {

        }
    };

    private Runnable mTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Clearing the flag lets the next accepted indoor fix open the network request again.
            mOnIndoorLocation = false;
            removeNL();
        }
    };

    private Runnable mRemoveHmsContextTask = new Runnable() {
        @Override
        public void run() {
            removeHmsContext();
        }
    };

    private MessageCenterListener mMessageCenterListener = new MessageCenterListener() {
        @Override
        public long getAction() {
            return 4L;
        }

        @Override
        public void onChange(int action) {
            if (action == 4) {
                // The event is handled on mHandler so scene checks and start or stop run on the
                // same thread as the timed tasks.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (needFilterByScene()) {
                            // stopHms is used rather than stopLocation so this listener stays
                            // registered and can restart HMS once the scene ends.
                            stopHms();
                            mHasRequestButNotOpen = true;
                            ALLog.i(mTag, "stop hms as on scene");
                        } else {
                            //已经请求但尚未开启
                            if (mHasRequestButNotOpen) {
                                // Resumes only a start that the scene check deferred, never one
                                // the caller did not ask for.
                                startHms();
                                mHasRequestButNotOpen = false;
                                ALLog.i(mTag, "start hms as on not scene");
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * Goes straight to the parent's start, skipping the scene check and listener registration done
     * in startLocation.
     */
    public void startHms(){
        super.startLocation();
    }

    @Override
    public void startLocation() {
        ALLog.s(mTag, "req hms indoor");
        if (!needFilterByScene()) {
            startHms();
        } else {
            mHasRequestButNotOpen = true;
            ALLog.i(mTag, "indoor open faild as on scene");
        }
        // Registered whether the start ran or was deferred, because the listener is what later
        // resumes a deferred start.
        MessageCenter.addStatListener(mMessageCenterListener);
    }

    public void stopHms(){
        // The parent stops first, then the "hms" parameter and the network request are removed;
        // failures in those two steps are only logged.
        super.stopLocation();
        try{
            removeHmsContext();
            removeNL();
        } catch (Exception e) {
            ALLog.i(mTag, "removeLocationUpdatesWithCallback exception:" + e.getMessage());
        }

    }

    @Override
    public void stopLocation() {
        ALLog.s(mTag, "remove hms indoor");
        mHasRequestButNotOpen = false;
        // The listener is removed before stopping so no scene event can restart HMS afterwards.
        MessageCenter.removeStatListener(mMessageCenterListener);
        stopHms();
        mOnIndoorLocation = false;
        // Drops every pending timeout, parameter-removal and posted scene task, so none runs after
        // the stop.
        mHandler.removeCallbacksAndMessages(null);
    }

}
