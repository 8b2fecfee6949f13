/*
 * Adapts LocationEngine calls onto one LocationProvider and a few static holders. The constructor
 * builds the provider on the given looper and installs it as the main provider. After that,
 * requestLocation, removeRequest, destroy and updateConfig forward to it, the AOS provider and the
 * last location match go to static holders, and GNSS state is read from AmapContext's signal
 * manager.
 */
package com.amap.location.sdk.fusion;

import android.os.Looper;

import com.amap.location.common.thread.LooperDelegate;
import com.amap.location.fusion.LocationProvider;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdk.misc.AosEncryptBridge;
import com.amap.location.type.location.LocationMatch;

import org.json.JSONObject;

public class LocationEngineImpl implements LocationEngine {
    private LocationProvider mLocationProvider;

    public LocationEngineImpl(AmapLocationListener listener, Looper looper) {
        // The looper is wrapped so the provider runs its work on the caller's chosen thread.
        LooperDelegate delegate = new LooperDelegate(looper);
        mLocationProvider = new LocationProvider(listener, false, delegate);
        // The provider is stored in a static slot, so constructing a second engine replaces it
        // there.
        LocationProvider.setMainProvider(mLocationProvider);
    }

    @Override
    public void requestLocation(int fixInterval, long fixDistance, float enableGNSS, boolean lowPowerRequest) {
        mLocationProvider.requestFromMain(fixInterval, fixDistance, enableGNSS, lowPowerRequest);
    }

    @Override
    public void removeRequest() {
        mLocationProvider.removeFromMain();
    }

    @Override
    public int getGnssState() {
        // Maps the GNSS request flag to a code: 1 while a GNSS request is active, otherwise 2.
        boolean isOnGnssRequest = AmapContext.getSignalManager().getGnss().isOnGnssRequest();
        if (isOnGnssRequest) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void destroy() {
        // Same call as removeRequest: destroying drops the main request and keeps the provider.
        mLocationProvider.removeFromMain();
    }


    @Override
    public void updateConfig(JSONObject config) {
        mLocationProvider.updateConfig(config);
    }

    @Override
    public void setAosProvider(ILocationAosProvider aosProvider) {
        // Stored statically, so the provider set here applies to every user of AosEncryptBridge.
        AosEncryptBridge.setProvider(aosProvider);
    }

    @Override
    public void setLastLocationMatch(LocationMatch locationMatch) {
        MessageCenter.setLastLocationMatch(locationMatch);
    }

    @Override
    public void setLocationListener(AmapLocationListener listener, long fixInterval, boolean fastWorking) {

    }

    @Override
    public void setStatusListener(LocationStatusListener listener) {
    }

    @Override
    public void reportEvent(String eventName, int eventValue, int isSoftware, String conf) {
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void pause() {

    }
}
