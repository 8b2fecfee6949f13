/*
 * Bundle service that supplies a shared point overlay for a given map view.
 */
package unnamed;

import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.minimap.base.overlay.PointOverlay;
import com.autonavi.wing.IBundleService;

public interface SelectPoiShareService extends IBundleService {
    PointOverlay shareSelectPoiPointOverlay(IMapView mapView);
}
