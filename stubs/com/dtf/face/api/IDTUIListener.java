// Stand-in for the face-verification SDK's IDTUIListener (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.api;

public interface IDTUIListener {
    default int onPageScanCloseImage() {
        return 0;
    }
    default boolean onIsPageScanCloseImageLeft() {
        return false;
    }
    default String onAlertTitle(String a0) {
        return null;
    }
    default String onAlertMessage(String a0) {
        return null;
    }
    default String onAlertOKButton(String a0) {
        return null;
    }
    default String onAlertCancelButton(String a0) {
        return null;
    }
    default boolean onPermissionRequest(android.app.Activity a0, java.util.List<String> a1, String a2) {
        return false;
    }
}
