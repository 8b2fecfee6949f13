package com.autonavi.minimap.bundle.locationselect.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;

import com.amap.api.services.support.v5;
import com.amap.bundle.datamodel.poi.POIFactory;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.wing.BundleServiceManagerWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;

/**
 * The location-select pages over a map: correcting a POI's place hands the same POI back at the
 * point under the centre marker once the map has moved; picking a road takes the start at the
 * first confirm, the end at the second, and hands both back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LocationSelectPagesTest {
    private GeoPoint mapCenter;

    @After
    public void tearDown() {
        DoNotUseTool.setMapManager(null);
    }

    private void installMap() {
        IMapView mapView = (IMapView) Proxy.newProxyInstance(IMapView.class.getClassLoader(),
                new Class<?>[]{IMapView.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "setMapCenter":
                            mapCenter = new GeoPoint((int) args[0], (int) args[1]);
                            return null;
                        case "getMapCenterGeoPoint":
                            return mapCenter;
                        default:
                            Class<?> type = method.getReturnType();
                            return type == boolean.class ? false : type == int.class ? 0 : null;
                    }
                });
        DoNotUseTool.setMapManager((IMapManager) Proxy.newProxyInstance(IMapManager.class.getClassLoader(),
                new Class<?>[]{IMapManager.class},
                (proxy, method, args) -> "getMapView".equals(method.getName()) ? mapView : null));
    }

    private Activity host() {
        installMap();
        // The pages ask the bundle services for the plug-in host, which the modules' bundle
        // interface loader gives: no plug-in is loaded, so attach keeps the host's context.
        BundleServiceManagerWrapper.getInstance().init(v5.a());
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void movedPoiGoesBackAtTheNewPoint() {
        Activity activity = host();
        POI poi = POIFactory.createPOI("Cafe", new GeoPoint(116.397, 39.909));
        PageBundle arguments = new PageBundle();
        arguments.putObject(SelectFixPoiFromMapPage.KEY_POI, poi);
        SelectFixPoiFromMapPage page = new SelectFixPoiFromMapPage();
        page.attach(activity, LayoutInflater.from(activity), null, null);
        page.setArguments(arguments);
        page.performCreate(activity);
        // The host shows the page's content, which runs what the page posted to it.
        activity.setContentView(page.getContentView());
        ShadowLooper.idleMainLooper();
        assertEquals(poi.getPoint().x, mapCenter.x);

        GeoPoint moved = new GeoPoint(116.4, 39.91);
        mapCenter = moved;
        page.mPresenter.onMapMotionStop();
        ShadowLooper.idleMainLooper();
        page.mPresenter.confirm();
        ShadowLooper.idleMainLooper();

        assertEquals(Page.ResultType.OK, page.getResultType());
        POI result = (POI) page.getResultData().getObject(SelectFixPoiFromMapPage.KEY_POI);
        assertSame(poi, result);
        assertEquals("Cafe", result.getName());
        assertSame(moved, result.getPoint());
    }

    @Test
    public void startThenEndGoBackTogether() {
        Activity activity = host();
        GeoPoint start = new GeoPoint(116.397, 39.909);
        GeoPoint end = new GeoPoint(116.41, 39.92);
        mapCenter = new GeoPoint(116.3, 39.8);
        SelectRoadFromMapPage page = new SelectRoadFromMapPage();
        page.attach(activity, LayoutInflater.from(activity), null, null);
        page.performCreate(activity);
        activity.setContentView(page.getContentView());
        ShadowLooper.idleMainLooper();

        mapCenter = start;
        page.mPresenter.onMapMotionStop();
        ShadowLooper.idleMainLooper();
        page.mPresenter.confirm();
        ShadowLooper.idleMainLooper();
        assertEquals(SelectRoadFromMapPage.SELECT_END, page.selectMode);
        mapCenter = end;
        page.mPresenter.onMapMotionStop();
        ShadowLooper.idleMainLooper();
        page.mPresenter.confirm();
        ShadowLooper.idleMainLooper();

        assertEquals(Page.ResultType.OK, page.getResultType());
        assertSame(start, ((POI) page.getResultData().getObject(SelectRoadFromMapPage.KEY_START)).getPoint());
        assertSame(end, ((POI) page.getResultData().getObject(SelectRoadFromMapPage.KEY_END)).getPoint());
        assertTrue(activity.isFinishing());
    }
}
