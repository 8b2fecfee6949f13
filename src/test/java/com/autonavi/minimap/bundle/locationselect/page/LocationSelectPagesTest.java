package com.autonavi.minimap.bundle.locationselect.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;


import com.autonavi.common.Page;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.mapinterface.IMapView;
import com.valdevia.app.BehindConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Behind the config, the road page over the main view's map: the first confirm takes the point
 * under the centre marker as the start, and the marker then picks the end; a confirm before the
 * end is picked is ignored, the next hands both back and closes the page. (Correcting a POI's
 * place is tried in MvpPageContextTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class LocationSelectPagesTest {

    @Test
    public void startThenEndGoBackTogether() throws Exception {
        BehindConfig.mainView();
        AMapPageUtil.getMVPActivityContext().startPage(SelectRoadFromMapPage.class, null);
        SelectRoadFromMapPage page = (SelectRoadFromMapPage) AMapPageUtil.getPageContext();
        ShadowLooper.idleMainLooper();
        IMapView map = DoNotUseTool.getMapView();

        page.mPresenter.confirm();
        page.mPresenter.confirm();
        assertEquals(SelectRoadFromMapPage.SELECT_END, page.selectMode);
        assertSame(page, AMapPageUtil.getPageContext());
        // The marker picks the end at the map's centre (the engine's stand-in answers its origin).
        ShadowLooper.idleMainLooper();
        page.mPresenter.confirm();
        ShadowLooper.idleMainLooper();

        assertEquals(Page.ResultType.OK, page.getResultType());
        GeoPoint center = map.getMapCenterGeoPoint();
        POI start = (POI) page.getResultData().getObject(SelectRoadFromMapPage.KEY_START);
        POI end = (POI) page.getResultData().getObject(SelectRoadFromMapPage.KEY_END);
        assertNotSame(start, end);
        assertEquals(center.x, start.getPoint().x);
        assertEquals(center.y, end.getPoint().y);
        assertNull(AMapPageUtil.getPageContext());
    }
}
