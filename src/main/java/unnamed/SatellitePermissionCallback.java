package unnamed;

/**
 * 状态变化回调
 */
public interface SatellitePermissionCallback {
    /**
     * 状态变化时回调
     *
     * @param locationPermissionGranted 新的状态
     */
    void onStateChanged(boolean locationPermissionGranted);
}
