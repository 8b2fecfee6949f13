/*
 * Listener for readiness, cancellation, camera frames, coordinate changes, and errors that carry a
 * code and a throwable.
 */
package unnamed;

public interface MapLocationCallback {

    void onReady();

    void onCancel();

    void onPreviewFrame(CameraData cameraData);

    void onLocationChanged(double lat, double lon);

    void onError(int code, Throwable e);


}
