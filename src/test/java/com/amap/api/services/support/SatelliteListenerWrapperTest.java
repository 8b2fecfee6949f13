package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;

import com.amap.location.api.listener.IGnssSatelliteListener;
import com.amap.location.sdkh.base.type.gnss.AmapSatellite;
import com.amap.location.type.gnss.Satellite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SatelliteListenerWrapperTest {
    @Test
    public void aStatusUpdateReachesTheListenerAsSatellites() {
        final List<Integer> svids = new ArrayList<>();
        SatelliteListenerWrapper wrapper = new SatelliteListenerWrapper(new IGnssSatelliteListener() {
            @Override public void onStarted() {}
            @Override public void onStopped() {}
            @Override public void onFirstFix(int ttffMillis) {}
            @Override
            public void onSatelliteChanged(int count, float value, List<Satellite> list) {
                for (Satellite satellite : list) {
                    svids.add(satellite.getSvid());
                }
            }
        });
        AmapSatellite first = new AmapSatellite();
        first.svid = 7;
        AmapSatellite second = new AmapSatellite();
        second.svid = 21;

        wrapper.onSatelliteChanged(2, 35.1f, Arrays.asList(first, second));

        assertEquals(Arrays.asList(7, 21), svids);
    }
}
