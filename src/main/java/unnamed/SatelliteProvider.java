package unnamed;

import java.util.List;

/**
 * A phone maker's satellite messaging service (Tiantong calls and messages, BeiDou short
 * messages), as {@code SatelliteService} picks one for the phone it runs on and hands calls on.
 * Register methods return 0 on success and an error code otherwise.
 */
public interface SatelliteProvider {

    boolean isSupported();

    int getSatelliteSupportType();

    void onResume();

    boolean checkSatellitePermission();

    void requestSatellitePermission(SatellitePermissionCallback callback);

    int connectSatellite(SatelliteModemStateListener stateListener);

    void disconnectSatellite();

    void enterSatelliteProcess(int process);

    void sendTextMessage(String destinationAddress, String smscAddress, String message, StatusCallback callback);

    int registerForSatelliteModemStateChangedTT(SatelliteModemStateListener stateListener);

    void unRegisterForSatelliteModemStateChangedTT();

    int registerForSatelliteSysStateChangedBeiDou(SatelliteSysStateListener sysStateListener);

    void unregisterForSatelliteSysStateChangedBeiDou();

    void setSatelliteCardSlotIndex(int index);

    int registerForSmsReceived(SatelliteMessageListener smsListener);

    void unregisterForSmsReceived();

    int registerForSatellitePointingUpdates(SatellitePointingListener pointingListener);

    void unregisterForSatellitePointingUpdates();

    void requestReceiveSatelliteMsgBeiDou(int slotIndex, SatelliteMessageListener smsListener);

    void sendTextMessageBeiDou(String destinationAddress, int msgId, double longitude, double latitude, String message, StatusCallback callback);

    /**
     * The SIM cards that can use the satellite link; each phone maker's adapter lists its own
     * kind of card entry, so the list's element type is left open.
     */
    List getSatelliteCapableSimCardList();

    int getSatelliteAuthStateWithSlotIdBeiDou(int slotId);

    int getMsgWaitTimeBeiDou(int slotId);

    /**
     * The satellite SIM as one phone maker's system reports it.
     */
    class SimCardInfo {
        /** 0 when the satellite link is available, 1 when it is not. */
        public int satelliteUnavailable;
        public int slotIndex;
        public String slotNumeric;
        public String satelliteNumber;
        public int supportType;
    }

    /**
     * A satellite-capable SIM card: number, slot, operator (name or PLMN), support type and BeiDou
     * auth state.
     */
    class SatelliteSimCard extends SimCardInfo {
        public String phoneNumber;
        public String number;
        public int slotId;
        public String operatorName;
        public String plmn;
        public int satelliteType;
        public int authState;
    }

    /**
     * A satellite-capable SIM card under another adapter's field names.
     */
    class SatelliteCard extends SimCardInfo {
        public String phoneNumber;
        public int slotId;
        public String simOperator;
        public int satelliteSupportType;
        public int authState;
    }
}
