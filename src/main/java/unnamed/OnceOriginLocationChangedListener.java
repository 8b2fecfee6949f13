package unnamed;

import android.location.Location;

import androidx.annotation.NonNull;

import com.valdevia.android.map.api.ILocationListener;

/**
 * Hears only the next position, for a one-time location request.
 */
public abstract class OnceOriginLocationChangedListener implements ILocationListener {

    @Override
    public void onLocationChange(@NonNull Location location) {
        onceOriginLocationChanged(location);
    }

    public abstract void onceOriginLocationChanged(Location location);
}
