package com.amap.bundle.mapevent.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;

import com.autonavi.bundle.mapevent.listener.MainMapEventListener;
import com.autonavi.map.mapinterface.IMapEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The engine's events reach the main listeners highest priority first and then the engine's page
 * listener; a tap that a main listener takes goes no further; after release nobody hears anything.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class MapEventServiceImplTest {
    private final List<String> heard = new ArrayList<>();

    private MainMapEventListener main(final String name, final boolean takesTaps) {
        return new MainMapEventListener() {
            @Override
            public void onMapLevelChange(boolean zoomIn) {
                heard.add(name + ":level");
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                heard.add(name + ":tap");
                return takesTaps;
            }
        };
    }

    private IMapEventListener page() {
        return (IMapEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IMapEventListener.class}, (proxy, method, args) -> {
                    heard.add("page:" + method.getName());
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
    }

    @Test
    public void eventsGoByPriorityThenToThePage() {
        MapEventServiceImpl service = new MapEventServiceImpl();
        service.addMainMapEventListener(1, main("low", false));
        service.addMainMapEventListener(5, main("high", true));
        service.setMapEventListener(0, page());

        service.onMapLevelChange(0, true);
        assertEquals(List.of("high:level", "low:level", "page:onMapLevelChange"), heard);

        heard.clear();
        MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0);
        assertTrue(service.onSingleTapUp(0, tap));
        assertEquals(List.of("high:tap"), heard);

        heard.clear();
        service.release();
        service.onMapLevelChange(0, false);
        assertTrue(heard.isEmpty());
    }
}
