package com.amap.bundle.maplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.amap.api.services.support.SavedPointEntry;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.minimap.base.overlay.PointOverlayItem;

import org.junit.Test;

import java.util.ArrayList;

public class OverlayManagerImplTest {

    @Test
    public void savedFocusComesBackUnderItsKeyAndIsDroppedOnlyWhenCleared() {
        OverlayManagerImpl overlays = new OverlayManagerImpl();
        PointOverlayItem scenic = new PointOverlayItem(new GeoPoint(10, 20));
        overlays.setFocus(scenic, SavedPointEntry.SavedPointType.SCENIC);
        int key = overlays.saveFocus();
        overlays.clearAllFocus();
        overlays.removeWhenMapDestroy();
        assertFalse(overlays.isScenicSelected());

        // A restore that keeps the entry: the same items come back again later.
        ArrayList<SavedPointEntry> kept = overlays.restoreFocus(key, false);
        assertEquals(1, kept.size());
        assertSame(scenic, kept.get(0).overlayItem);
        assertTrue(overlays.isScenicSelected());

        overlays.clearAllFocus();
        ArrayList<SavedPointEntry> cleared = overlays.restoreFocus(key, true);
        assertSame(scenic, cleared.get(0).overlayItem);
        assertTrue(overlays.isScenicSelected());
        assertNull(overlays.restoreFocus(key, true));
    }

    @Test
    public void clearingTheTrafficPointsTakesOnlyTheirFocus() {
        OverlayManagerImpl overlays = new OverlayManagerImpl();
        overlays.setFocus(new PointOverlayItem(new GeoPoint(1, 2)), SavedPointEntry.SavedPointType.TRAFFIC);
        overlays.getTrafficPointOverlay().clear();
        assertTrue(overlays.restoreFocus(overlays.saveFocus(), true).isEmpty());

        PointOverlayItem poi = new PointOverlayItem(new GeoPoint(3, 4));
        overlays.setFocus(poi, SavedPointEntry.SavedPointType.POI);
        overlays.getTrafficPointOverlay().clear();
        assertSame(poi, overlays.restoreFocus(overlays.saveFocus(), true).get(0).overlayItem);
    }
}
