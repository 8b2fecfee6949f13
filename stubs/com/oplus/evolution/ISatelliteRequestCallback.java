// Stand-in for the phone maker's SDK class ISatelliteRequestCallback (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.oplus.evolution;

public interface ISatelliteRequestCallback {
    default boolean checkSatellitePermission() {
        return false;
    }
    default int connectSatellite(java.lang.Object a0) {
        return 0;
    }
    default void disconnectSatellite() {
    }
    default void enterSatelliteProcess(int a0) {
    }
    default java.util.List getSatelliteCapableSimCardList() {
        return null;
    }
    default int getSatelliteSupportType() {
        return 0;
    }
    default int getMsgWaitTimeBeiDou(int a0) {
        return 0;
    }
    default int getSatelliteAuthStateWithSlotIdBeiDou(int a0) {
        return 0;
    }
    default boolean isSupported() {
        return false;
    }
    default void onResume() {
    }
    default int registerForSatelliteModemStateChangedTT(java.lang.Object a0) {
        return 0;
    }
    default int registerForSatellitePointingUpdates(java.lang.Object a0) {
        return 0;
    }
    default int registerForSatelliteSysStateChangedBeiDou(java.lang.Object a0) {
        return 0;
    }
    default int registerForSmsReceived(java.lang.Object a0) {
        return 0;
    }
    default void requestReceiveSatelliteMsgBeiDou(int a0, java.lang.Object a1) {
    }
    default void requestSatellitePermission(java.lang.Object a0) {
    }
    default void sendTextMessage(String a0, String a1, String a2, java.lang.Object a3) {
    }
    default void sendTextMessageBeiDou(String a0, int a1, double a2, double a3, String a4, java.lang.Object a5) {
    }
    default void setSatelliteCardSlotIndex(int a0) {
    }
    default void unRegisterForSatelliteModemStateChangedTT() {
    }
    default void unregisterForSatellitePointingUpdates() {
    }
    default void unregisterForSatelliteSysStateChangedBeiDou() {
    }
    default void unregisterForSmsReceived() {
    }
}
