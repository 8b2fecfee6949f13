package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.location.Address;
import android.location.Geocoder;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.support.BundleServiceManager;
import com.amap.bundle.adiu.AdiuService;
import com.autonavi.amap.manager.AMapServiceManager;
import com.valdevia.android.map.api.ILocationAddressListener;
import com.valdevia.android.map.api.ILocationListener;
import com.valdevia.android.map.api.IMapLocationService;
import com.valdevia.android.map.api.IMapService;
import com.valdevia.android.map.api.LocationAddress;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's location and map service, on the device's location providers: it passes each new
 * position to the listeners, keeps the latest one, counts the satellites in use and reverse
 * geocodes the position into the user's address.
 */
public class MapServiceImpl extends BaseService implements IMapLocationService, IMapService {

    private static final String SDK_VERSION = "1.0.0";

    private final CopyOnWriteArrayList<ILocationListener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ILocationListener> onceListeners = new CopyOnWriteArrayList<>();
    private final LocationAddress address = new LocationAddress();

    private volatile Location latestLocation;
    private volatile int gpsNumber;
    private boolean updating;

    private final LocationListener providerListener = this::onLocation;

    private final GnssStatus.Callback gnssCallback = new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(@NonNull GnssStatus status) {
            int used = 0;
            for (int i = 0; i < status.getSatelliteCount(); i++) {
                if (status.usedInFix(i)) {
                    used++;
                }
            }
            gpsNumber = used;
        }
    };

    public MapServiceImpl(AppContext environment) {
        super(environment);
    }

    @Override
    public void addOriginLocationChangedListener(ILocationListener listener) {
        listeners.addIfAbsent(listener);
        startUpdates();
    }

    @Override
    public void addOnceOriginLocationChangedListener(ILocationListener listener) {
        onceListeners.addIfAbsent(listener);
        startUpdates();
    }

    @Override
    public void removeOriginLocationChangedListener(ILocationListener listener) {
        listeners.remove(listener);
        onceListeners.remove(listener);
        if (listeners.isEmpty() && onceListeners.isEmpty()) {
            stopUpdates();
        }
    }

    /**
     * The device reports positions in the coordinates the map uses, so they are passed on as
     * they are.
     */
    @Override
    public Location convertGeoPoint(@NonNull Location origin) {
        return new Location(origin);
    }

    @Nullable
    @Override
    public Location getLatestLocation() {
        Location location = latestLocation;
        if (location == null) {
            location = lastKnownLocation();
        }
        return location;
    }

    /** The current position's ad code, as the map tool service knows it ("" while none is known). */
    @Override
    public String getAdCode() {
        return BundleServiceManager.getInstance().getBundleService(LocationService2.class).getAdcode();
    }

    @Override
    public String getAdiu() {
        return AdiuService.getInstance().getAdiu();
    }

    /** The city-level code of the current position's ad code ("" while none is known). */
    @Override
    public String getCityCode() {
        return AMapServiceManager.getService(AdcodeService.class).getCityLevelCode(getAdCode());
    }

    /**
     * Answers with the address of the latest position, looked up again when the kept one has
     * expired; without a position the listener hears the kept address.
     */
    @Override
    public void getRegeoCodeAddress(final ILocationAddressListener addressListener) {
        final Location location = getLatestLocation();
        if (location == null || address.isValid() || !Geocoder.isPresent()) {
            addressListener.onLocationAddress(address);
            return;
        }
        new Thread(() -> {
            try {
                List<Address> found = new Geocoder(getContext(), Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address result = found.get(0);
                    address.updateLocationAddress(location.getLongitude(), location.getLatitude(),
                            getAdCode(), getCityCode(), result.getLocality(), result.getAddressLine(0));
                }
            } catch (Exception e) {
                Logger7.logException(e);
            }
            addressListener.onLocationAddress(address);
        }, "MapServiceRegeo").start();
    }

    @Override
    public int getGpsNumber() {
        return gpsNumber;
    }

    @Override
    public String getSDKVersion() {
        return SDK_VERSION;
    }

    /**
     * The latest position as (longitude, latitude); (0, 0) before the first fix.
     */
    @Override
    public PointF getMapCenter() {
        Location location = getLatestLocation();
        return location != null
                ? new PointF((float) location.getLongitude(), (float) location.getLatitude())
                : new PointF();
    }

    private Context getContext() {
        return mAppContext.getApplicationContext();
    }

    private LocationManager locationManager() {
        return (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    private synchronized void startUpdates() {
        if (updating) {
            return;
        }
        LocationManager manager = locationManager();
        if (manager == null) {
            return;
        }
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.getAllProviders().contains(provider)) {
                    manager.requestLocationUpdates(provider, 1000L, 0f, providerListener, Looper.getMainLooper());
                }
            }
            manager.registerGnssStatusCallback(gnssCallback, new Handler(Looper.getMainLooper()));
            updating = true;
        } catch (SecurityException e) {
            // Without the location permission there are no updates; the listeners keep waiting.
            Logger7.logException(e);
        }
    }

    private synchronized void stopUpdates() {
        LocationManager manager = locationManager();
        if (!updating || manager == null) {
            return;
        }
        manager.removeUpdates(providerListener);
        manager.unregisterGnssStatusCallback(gnssCallback);
        updating = false;
    }

    @SuppressLint("MissingPermission")
    private Location lastKnownLocation() {
        LocationManager manager = locationManager();
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    private void onLocation(@NonNull Location location) {
        latestLocation = location;
        for (ILocationListener listener : listeners) {
            listener.onLocationChange(location);
        }
        for (ILocationListener listener : onceListeners) {
            onceListeners.remove(listener);
            listener.onLocationChange(location);
        }
        if (listeners.isEmpty() && onceListeners.isEmpty()) {
            stopUpdates();
        }
    }
}
