package unnamed;

import com.autonavi.common.ISingletonService;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.wing.IBundleService;

/**
 * Singleton bundle service exposing a point set with centre, adcode and bounds checks, plus change
 * listeners.
 */
public interface LocationService2 extends IBundleService, ISingletonService {
    void addListener(ChangeListener cLXLocationChangeListener);

    int getCount();

    GeoPoint getCenter();

    String getAdcode();

    GeoPoint getPointAt(int i);

    boolean isEnabled();

    /**
     * Takes two double coordinates and reports whether they lie within the bounds.
     */
    boolean isInBounds(double d, double d2);

    void refresh();

    void removeListener(ChangeListener cLXLocationChangeListener);

    void reset();

    /**
     * How locations are offset: 0 decides per location through {@link #needOffset}, any other
     * mode offsets whenever the service is enabled. 0 unless the service says otherwise.
     */
    default int getOffsetMode() {
        return 0;
    }

    /** Whether a location at these coordinates needs the offset: whether it is in the bounds. */
    default boolean needOffset(double lat, double lng) {
        return isInBounds(lat, lng);
    }
}
