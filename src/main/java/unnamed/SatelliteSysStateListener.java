package unnamed;

/**
 * Receives the BeiDou satellite system's state as the phone's system reports it.
 */
public interface SatelliteSysStateListener {

    void onSysStateChanged(int sysState);
}
