package unnamed;

import com.autonavi.wing.IBundleService;

/**
 * The map layer bundle's service (com.amap.bundle.maplayer.api.IMapLayerService), looked up
 * through the bundle interface registry.
 */
public interface ib extends IBundleService {
}
