package unnamed;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.Nullable;

import com.amap.location.signal.impl.util.MockLocationChecker;
import com.valdevia.android.apm.api.ILocationTracker;

import java.util.List;

/**
 * Looks for locations that came from a mock provider, as set by location spoofing apps. A check
 * reads the last known location of every provider; the first mocked one is handed to the listener,
 * if there is one. Without location permission nothing is found.
 */
public class MockLocationDetector implements ILocationTracker {

    /** Told when a check finds a mocked location. */
    public interface Listener {
        void onMockLocationDetected(@Nullable String jobName, Location location);
    }

    public final Application application;
    @Nullable
    public final Listener listener;
    private volatile boolean mockDetected;

    public MockLocationDetector(Application application, @Nullable Listener listener) {
        this.application = application;
        this.listener = listener;
    }

    /** Whether any check so far has found a mocked location. */
    public boolean isMockDetected() {
        return mockDetected;
    }

    @Override
    public void startDetectMockLocation(@Nullable String jobName) {
        Location mocked = findMockLocation();
        if (mocked == null) {
            return;
        }
        mockDetected = true;
        if (listener != null) {
            listener.onMockLocationDetected(jobName, mocked);
        }
    }

    @Nullable
    private Location findMockLocation() {
        if (application == null) {
            return null;
        }
        LocationManager manager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            List<String> providers = manager.getProviders(false);
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                if (MockLocationChecker.isMockLocation(location)) {
                    return location;
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // No location permission, or a provider went away meanwhile.
        }
        return null;
    }
}
