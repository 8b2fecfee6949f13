package com.autonavi.map.suspend.refactor.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.amap.api.services.a.FloorManagerAdapter;
import com.autonavi.ae.gmap.indoor.IndoorBuilding;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.suspend.refactor.ISuspendEventController;
import com.valdevia.app.BehindConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Behind the config, the floor widget of the main view's map follows the map's indoor state:
 * entering a building shows its floors, picking another floor activates it, leaving hides them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class FloorManagerTest {

    @Test
    public void theFloorWidgetFollowsTheMapsIndoorState() throws Exception {
        Activity activity = BehindConfig.mainView();
        IFloorManager floors = DoNotUseTool.getSuspendManager().getFloorManager();
        // A page that lays the floor widget out gives it its place.
        floors.setFloorWidgetParent(new FrameLayout(activity));

        IndoorBuilding building = new IndoorBuilding();
        building.poiid = "B001";
        building.name_cn = "mall";
        building.floor_names = new String[]{"B1", "F1", "F2"};
        building.floor_indexs = new int[]{-1, 1, 2};
        building.activeFloorIndex = 1;
        ISuspendEventController events = AMapServiceManager.getService(ISuspendEventController.class);
        events.indoorBuildingActivity(1, building);

        assertTrue(floors.isFloorWidgetVisible());
        assertEquals(1, floors.getCurrentMapIndoorFloor().floorNum);

        ((FloorManagerAdapter) floors).floorManager.floorWidgetView.scroll(1, 0);
        assertEquals(2, building.activeFloorIndex);
        assertEquals("F2", building.activeFloorName);

        events.indoorBuildingActivity(0, null);
        assertFalse(floors.isFloorWidgetVisible());
    }
}
