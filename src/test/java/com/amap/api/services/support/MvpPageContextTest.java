package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;

import com.amap.bundle.datamodel.poi.POIFactory;
import com.autonavi.ae.gmap.AMapController;
import com.autonavi.common.IPageContext;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.fragmentcontainer.page.IPresenter;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.minimap.bundle.locationselect.page.SelectFixPoiFromMapPage;
import com.autonavi.minimap.photograph.api.ISelectPhotoService;
import com.autonavi.minimap.photograph.page.PickPhotoBasePage;
import com.autonavi.minimap.photograph.page.PickPhotoPage;
import com.cynetia.solution.R;
import com.cynetia.solution.map.CynetiaMapManager;
import com.valdevia.app.BehindConfig;
import com.valdevia.component.manager.ComponentDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ActivityLifecycleListener;
import unnamed.ServiceLookup;

/**
 * Behind the config, the main view holds the map that the program made, and the map activity's
 * page context shows pages over it: a page started from it is the page context, a location-select
 * page that it starts for a result follows the map's centre when the map stops moving and gives its
 * POI back when it finishes; an activity's result reaches the page that started the activity (the
 * gallery's photo reaches the pick page, which gives it back); the back key closes the top page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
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

    @Test
    public void pageStartedForResultGivesItBackToThePageBelow() throws Exception {
        Activity activity = BehindConfig.mainView();
        IMapView map = DoNotUseTool.getMapView();
        assertSame(activity.getWindow().getDecorView(), CynetiaMapManager.getInstance().getMainMapView().getRootView());
        assertTrue(map.getMapSurface().isAttachedToWindow());

        AMapPageUtil.getMVPActivityContext().startPage(HostPage.class, null);
        HostPage host = (HostPage) AMapPageUtil.getPageContext();
        assertTrue(host.isResumed());
        assertSame(activity, host.getActivity());
        assertTrue(host.getContentView().isAttachedToWindow());

        POI poi = POIFactory.createPOI("Cafe", new GeoPoint(116.397, 39.909));
        PageBundle arguments = new PageBundle();
        arguments.putObject(SelectFixPoiFromMapPage.KEY_POI, poi);
        host.startPageForResult(SelectFixPoiFromMapPage.class, arguments, 7);
        IPageContext top = AMapPageUtil.getPageContext();
        assertTrue(top instanceof SelectFixPoiFromMapPage);
        assertTrue(host.isStopped());
        SelectFixPoiFromMapPage picker = (SelectFixPoiFromMapPage) top;
        ShadowLooper.idleMainLooper();
        assertSame(poi.getPoint(), picker.mPresenter.center);

        // The map was dragged: when it stops, the engine tells the map's listeners, and the page's
        // centre follows the map's centre (the engine's stand-in answers its origin).
        AMapController.getInstance().mMapListener.onMotionFinished(map.getEngineID(), 1);
        ShadowLooper.idleMainLooper();
        GeoPoint center = map.getMapCenterGeoPoint();
        assertEquals(center.x, picker.mPresenter.center.x);
        assertEquals(center.y, picker.mPresenter.center.y);
        picker.mPresenter.confirm();
        ShadowLooper.idleMainLooper();

        assertSame(host, AMapPageUtil.getPageContext());
        assertTrue(host.isResumed());
        assertEquals(7, host.requestCode);
        POI result = (POI) host.result.getObject(SelectFixPoiFromMapPage.KEY_POI);
        assertSame(poi, result);
        assertEquals(center.x, result.getPoint().x);
        assertTrue(picker.getContentView().getParent() == null);

        // The gallery's answer to the pick page that the host opened comes back through the main
        // activity to the pick page, which hands the photo to the host.
        BundleServiceManager.getInstance().getBundleService(ISelectPhotoService.class).getOpenPage().startPickPhoto(host, 8, "", false, null, false);
        ((PickPhotoPage) AMapPageUtil.getPageContext()).findViewById(R.id.from_files).performClick();
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PickPhotoBasePage.REQUEST_GALLERY, gallery.requestCode);
        Shadows.shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertSame(host, AMapPageUtil.getPageContext());
        assertEquals(8, host.requestCode);
        assertEquals("content://media/external/images/media/7", host.result.getString("photoUri"));

        // The back key closes the top page.
        ComponentDispatcher dispatcher =
                (ComponentDispatcher) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class);
        assertTrue(dispatcher.onBackPressedIntercepted());
        assertNull(AMapPageUtil.getPageContext());
        assertTrue(host.getContentView().getParent() == null);
    }
}
