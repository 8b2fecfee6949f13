package com.autonavi.map.suspend.refactor.floor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;

import com.autonavi.ae.gmap.indoor.IndoorBuilding;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.map.suspend.refactor.ISuspendManagerHost;
import com.valdevia.global.AMapAppGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class FloorManagerTest {

    /** Entering a building shows its floors; picking another floor activates it on the map. */
    @Test
    public void pickingAFloorActivatesItOnTheMap() {
        Application app = RuntimeEnvironment.getApplication();
        AMapAppGlobal.setApplication(app);
        final List<Object[]> activated = new ArrayList<>();
        final IMapView mapView = (IMapView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IMapView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setIndoorBuildingToBeActive")) {
                        activated.add(args);
                    }
                    return null;
                });
        final IMapManager mapManager = (IMapManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IMapManager.class}, (proxy, method, args) ->
                        method.getName().equals("getMapView") ? mapView : null);
        ISuspendManagerHost host = (ISuspendManagerHost) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ISuspendManagerHost.class}, (proxy, method, args) ->
                        method.getName().equals("getContext") ? app
                                : method.getName().equals("getMapManager") ? mapManager : null);

        FloorManager manager = new FloorManager();
        manager.init(host);
        manager.setFloorWidgetParent(new FrameLayout(app));
        IndoorBuilding building = new IndoorBuilding();
        building.poiid = "B001";
        building.name_cn = "mall";
        building.floor_names = new String[]{"B1", "F1", "F2"};
        building.floor_indexs = new int[]{-1, 1, 2};
        building.activeFloorIndex = 1;
        manager.indoorBuildingActivity(building);

        assertTrue(manager.isFloorWidgetVisible());
        assertEquals(1, manager.getCurrentMapIndoorFloor().a);

        manager.floorWidgetView.scroll(1, 0);

        assertEquals(1, activated.size());
        assertArrayEquals(new Object[]{"F2", 2, "B001"}, activated.get(0));
        assertEquals(2, building.activeFloorIndex);
        assertEquals("F2", building.activeFloorName);
    }
}
