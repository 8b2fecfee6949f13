/*
 * Compares the current fused location with a recent reference location and reports a
 * distance-based confidence through its listener. onLocation stores fused locations as
 * currentLocation and all others as the reference previousLocation; the one-shot network listener
 * also refreshes the reference. onStart evaluates at once when the reference is under 5 seconds
 * old, otherwise it requests one network fix and evaluates after 3 seconds. onStop cancels both.
 * getFuseResult returns the last evaluation with freshness rewritten as whole seconds since that
 * evaluation, or since construction.
 */
package com.amap.location.sdk.pcd.strategy;

import com.amap.location.api.listener.IPcdListener;
import com.amap.location.sdk.fuse.result.FuseResult;
import com.amap.location.sdk.fuse.strategy.ListenerStrategy;
import com.amap.location.signal.impl.util.SystemServerHelper;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.sdkh.base.tools.geo.GeoUtils;
import com.amap.location.sdk.pcd.PcdConfig;

/**
 * 网络定位
 */
public class NetworkPcdStrategy extends ListenerStrategy {

    /**
     * Latest fused location; set to null by any non-fused location.
     */
    private AmapLocation currentLocation;
    /**
     * Reference position to measure against, fed by both the network callback and non-fused
     * locations.
     */
    private AmapLocation previousLocation;
    /**
     * Elapsed time of the last evaluation, the base for freshness.
     */
    private long startTime;
    /**
     * Elapsed time the reference was last updated, read by checkCacheFresh.
     */
    private long lastUpdateTime;

    private NetworkLocationListener networkListener = new NetworkLocationListener(512) {
        @Override
        public void onLocationChanged(AmapLocationNetwork amapLocation, AmapFps amapFps) {
            if (amapLocation != null) {
                // Each network fix replaces the reference and refreshes its timestamp, so a fix
                // arriving before the delayed task runs makes the cache fresh.
                previousLocation = amapLocation;
                lastUpdateTime = AmapContext.getPlatformStatus().getElapsedRealtime();
            }
        }
    };

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Skips evaluation when the strategy was stopped before the posted task ran.
            if (!running) {
                return;
            }
            // Drops the one-shot network request in case no fix arrived within the delay.
            AmapContext.getNetworkLocator().removeUpdates(networkListener);
            // Freshness counts from this evaluation onward.
            startTime = AmapContext.getPlatformStatus().getElapsedRealtime();

            //缓存数据可用
            int pcd = 0;
            int distance = 0;
            // Buckets by distance in metres. Example: 12,000 gives 70 and 700 gives 20; under 500
            // gives 0. With no current fused location the distance stays 0, so pcd is 0 but the
            // message is still built.
            if (checkCacheFresh()) {
                if (currentLocation != null) {
                    distance = (int) GeoUtils.distance(currentLocation.getLatitude(), currentLocation.getLongitude(),
                            previousLocation.getLatitude(), previousLocation.getLongitude());
                    if (distance >= 50000) {
                        pcd = 80;
                    } else if (distance >= 10000) {
                        pcd = 70;
                    } else if (distance >= 5000) {
                        pcd = 60;
                    } else if (distance >= 1000) {
                        pcd = 50;
                    } else if (distance >= 500) {
                        pcd = 20;
                    }
                }
                // Message is distance, then the reference's longitude, latitude and accuracy,
                // comma-separated.
                String message = distance + "," + previousLocation.getLongitude() + "," + previousLocation.getLatitude()
                        + "," + previousLocation.getAccuracy();
                // Type is set only when a bucket was hit; otherwise the result is type 0 carrying
                // the message.
                result.set(pcd > 0 ? type : 0, pcd, 0, message);
            } else {
                // Without a reference updated within 5 seconds, the result is type 0, confidence
                // 0.
                result.set(0, 0, 0, "network inValid");
            }
            // PcdClient builds this strategy with its internal listener, which stops all
            // controlled strategies, including this one, on every evaluation.
            listener.onResult(result.type, result.confidence, result.freshness, result.message);


            // Test-only check for distances over 1000 m. It logs "#pcd#32#" when: the system's
            // last network location equals the current location exactly; the GNSS fix is over 1000
            // m from the current location and within 2000 m of the reference; and distance is at
            // least 2000. Exceptions are only logged.
            if(PcdConfig.testMode){
                if(distance <= 1000){
                    return;
                }
                try {
                    AmapLocation gnssLocation = getGnssLocation();
                    android.location.Location l
                            = SystemServerHelper.getLocaitionManager().getLastKnownLocation("network");
                    if (l == null || currentLocation == null
                            || l.getLatitude() != currentLocation.getLatitude() || l.getLongitude() != currentLocation.getLongitude()) {
                        return;
                    }
                    if (gnssLocation == null) {
                        return;
                    }
                    int distance2 = (int) GeoUtils.distance(currentLocation.getLatitude(), currentLocation.getLongitude(),
                            gnssLocation.getLatitude(), gnssLocation.getLongitude());
                    if (distance2 <= 1000) {
                        return;
                    }
                    int distance3 = (int) GeoUtils.distance(previousLocation.getLatitude(), previousLocation.getLongitude(),
                            gnssLocation.getLatitude(), gnssLocation.getLongitude());
                    if (distance3 > 2000) {
                        return;
                    }
                    if (distance >= 2000) {
                        ALLog.s("Pcd", "#pcd#32#" + distance + "#" + distance2 + "#" + distance3);
                    }
                }catch (Exception e){
                    ALLog.d(e);
                }
            }
        }
    };

    public NetworkPcdStrategy(IPcdListener listener, AmapLooper looper, int type) {
        super(listener, looper, type);
        startTime = AmapContext.getPlatformStatus().getElapsedRealtime();
    }

    public AmapLocation getGnssLocation() {
        if (currentLocation == null) {
            return null;
        }
        // Fetches the GGA sentence for the current location's UTC time. Per NMEA GGA, fields 2 to
        // 5 are latitude, N/S, longitude and E/W, and fewer than 9 fields is treated as no fix.
        // Only latitude and longitude are set on the result.
        String[] gpsInfo = AmapContext.getSignalManager().getGnss().getGGA(currentLocation.getLocationUtcTime());
        if (gpsInfo == null || gpsInfo.length < 9) {
            return null;
        }
        double latitude = convertNmea(Double.parseDouble(gpsInfo[2]), gpsInfo[3]);
        double longitude = convertNmea(Double.parseDouble(gpsInfo[4]), gpsInfo[5]);
        AmapLocation gpsLocation = new AmapLocation("gps", 0, 999);
        gpsLocation.setLatitude(latitude);
        gpsLocation.setLongitude(longitude);
        ALLog.i("Pcd", "nmea:" + latitude + "," + longitude);
        return gpsLocation;
    }

    /**
     * Converts NMEA ddmm.mmmm to decimal degrees: 3958.5 splits into 39 degrees and 58.5 minutes,
     * giving 39.975. "S" or "W" negates it.
     */
    private double convertNmea(double latld, String direction) {
        int du = (int) (latld / 100);
        double latSec = latld - du * 100;
        return !"S".equals(direction) && !"W".equals(direction) ? latSec / 60 + du : -(latSec / 60 + du);
    }

    /**
     * True only when a reference exists and was updated less than 5000 ms ago, e.g. 4,900 ms old
     * passes and 5,000 ms fails.
     */
    private boolean checkCacheFresh() {
        long systemTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        // 只要存在最新的就可以
        return previousLocation != null && systemTime - lastUpdateTime < 5 * 1000;
    }

    @Override
    public void onStart() {
        ALLog.i("Pcd", "net startLocation ..");
        //缓存直接有效
        if (checkCacheFresh()) {
            handler.post(timeoutTask);
        } else {
            AmapContext.getNetworkLocator().requestLocationOnce(networkListener, looper, null);

            //延时去取
            handler.postDelayed(timeoutTask, 3000);
        }
    }

    @Override
    public void onStop() {
        // Cancels the pending evaluation and any network request so no result is delivered after
        // stop.
        ALLog.i("Pcd", "net stopLocation ..");
        handler.removeCallbacks(timeoutTask);
        AmapContext.getNetworkLocator().removeUpdates(networkListener);
    }

    @Override
    public FuseResult getRecoverResult() {
        return getFuseResult();
    }

    @Override
    public FuseResult getFuseResult() {
        //返回当前结果
        int fresh = (int) ((AmapContext.getPlatformStatus().getElapsedRealtime() - startTime) / 1000);
        // Freshness is whole seconds since startTime, e.g. 7,500 ms gives 7; the same result
        // object is updated in place.
        if (result != null) {
            result.freshness = fresh;
        }
        return result;
    }

    @Override
    public void onLocation(AmapLocation location) {
        // A non-fused location becomes the new reference and clears currentLocation. An evaluation
        // before the next fused location then finds no current location and reports type 0.
        if (isFuseLocation(location)) {//融合的时候，需要记录融合的位置
            currentLocation = location;
        } else {
            currentLocation = null;
            previousLocation = location;
            lastUpdateTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        }
    }
}
