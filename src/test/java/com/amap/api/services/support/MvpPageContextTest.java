package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import com.autonavi.common.IPageContext;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.fragmentcontainer.page.IPresenter;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.minimap.bundle.locationselect.page.SelectFixPoiFromMapPage;
import com.autonavi.wing.BundleServiceManagerWrapper;
import com.valdevia.component.manager.ComponentDispatcher;
import com.valdevia.global.AMapAppGlobal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

/**
 * The map activity's page context, as the main view's creation registers it: a page started from
 * it is the page context, shows in the main view, and a page that it starts for a result gives the
 * result back to it when it finishes; the back key closes the top page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class MvpPageContextTest {

    /** A page below, which keeps the result it is given. */
    public static class HostPage extends AbstractBasePage<IPresenter> {
        int requestCode = -1;
        PageBundle result;

        @Override
        public IPresenter createPresenter() {
            return null;
        }

        @Override
        public void onCreate(Context context) {
            setContentView(new FrameLayout(context));
        }

        @Override
        public void onResult(int requestCode, Page.ResultType resultType, PageBundle data) {
            this.requestCode = requestCode;
            this.result = resultType == Page.ResultType.OK ? data : null;
        }
    }

    @After
    public void tearDown() {
        DoNotUseTool.setMapManager(null);
        AMapPageUtil.setMvpActivityContext(null);
        AMapAppGlobal.setApplication(null);
    }

    @Test
    public void pageStartedForResultGivesItBackToThePageBelow() {
        GeoPoint[] center = {new GeoPoint(116.397, 39.909)};
        IMapView mapView = (IMapView) Proxy.newProxyInstance(IMapView.class.getClassLoader(),
                new Class<?>[]{IMapView.class}, (proxy, method, args) -> {
                    if ("getMapCenterGeoPoint".equals(method.getName())) {
                        return center[0];
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? false : type == int.class ? 0 : null;
                });
        DoNotUseTool.setMapManager((IMapManager) Proxy.newProxyInstance(IMapManager.class.getClassLoader(),
                new Class<?>[]{IMapManager.class},
                (proxy, method, args) -> "getMapView".equals(method.getName()) ? mapView : null));
        BundleServiceManagerWrapper.getInstance().init(v5.a());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AMapAppGlobal.setApplication(activity.getApplication());

        ComponentDispatcher dispatcher = new ComponentDispatcher();
        dispatcher.components = new ArrayList<>();
        dispatcher.onActivityCreated(activity, null);
        assertSame(activity, AMapPageUtil.getMVPActivityContext().getActivity());
        assertNull(AMapPageUtil.getPageContext());

        AMapPageUtil.getMVPActivityContext().startPage(HostPage.class, null);
        HostPage host = (HostPage) AMapPageUtil.getPageContext();
        assertTrue(host.isResumed());
        assertSame(activity, host.getActivity());
        assertTrue(host.getContentView().isAttachedToWindow());

        host.startPageForResult(SelectFixPoiFromMapPage.class, new PageBundle(), 7);
        IPageContext top = AMapPageUtil.getPageContext();
        assertTrue(top instanceof SelectFixPoiFromMapPage);
        assertTrue(host.isStopped());
        SelectFixPoiFromMapPage picker = (SelectFixPoiFromMapPage) top;
        ShadowLooper.idleMainLooper();
        picker.mPresenter.onMapMotionStop();
        ShadowLooper.idleMainLooper();
        picker.mPresenter.confirm();
        ShadowLooper.idleMainLooper();

        assertSame(host, AMapPageUtil.getPageContext());
        assertTrue(host.isResumed());
        assertEquals(7, host.requestCode);
        assertSame(center[0], ((POI) host.result
                .getObject(SelectFixPoiFromMapPage.KEY_POI)).getPoint());
        assertTrue(picker.getContentView().getParent() == null);

        // The back key closes the top page.
        assertTrue(dispatcher.onBackPressedIntercepted());
        assertNull(AMapPageUtil.getPageContext());
        assertTrue(host.getContentView().getParent() == null);
    }
}
