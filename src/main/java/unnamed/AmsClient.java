package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * The bound AMS location service (IAMSLocationService, see LocationService) under the names that
 * the app's location service calls it by.
 */
public final class AmsClient {
    public final LocationService service;

    public AmsClient(IBinder binder) {
        this.service = LocationService.LocationServiceStub.asInterface(binder);
    }

    /**
     * Registers the callback the service logs through; null unregisters it.
     */
    public void setLogCallback(LocationCallback callback) throws RemoteException {
        service.registerCallback(callback);
    }

    public void addMatchInfoCallback(LaneMatchInfoCallback callback) throws RemoteException {
        service.addListener(callback);
    }

    public void removeMatchInfoCallback(LaneMatchInfoCallback callback) throws RemoteException {
        service.removeListener(callback);
    }

    /**
     * Hands the service data of a kind (the location init params as "common") with two values.
     */
    public void sendData(String type, long value1, long value2, String data) throws RemoteException {
        service.reportLocation(type, value1, value2, data);
    }
}
