package unnamed;

import android.os.IInterface;

/**
 * The callback binder that a client of the AMS location service registers with
 * {@link LocationService#registerCallback}; the service side calls back through it.
 */
public interface LocationCallback extends IInterface {
}
