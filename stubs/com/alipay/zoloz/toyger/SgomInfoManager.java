// Stand-in for the face-verification SDK's SgomInfoManager (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.alipay.zoloz.toyger;

public class SgomInfoManager {
    public static IReport sReportCrash;
    public SgomInfoManager() {
    }
    public static void setSimpleFlagsDetect(boolean a0) {
    }
    public static void updateToken() {
    }
    /** No device-token engine is here: there is no token for any key. */
    public static String getTokenResult(String tokenKey) {
        return null;
    }
    public static String updateSgomInfo(int a0, java.lang.Object[] a1) {
        return null;
    }
    public static class IReport {
        public IReport() {
        }
        public void onReport(java.lang.String a0, java.lang.String a1, java.lang.ClassNotFoundException a2) {
        }
        public void onReport(java.lang.String a0, java.lang.String a1, java.lang.Throwable a2) {
        }
        public java.lang.Object onReport(java.lang.String a0, java.lang.String a1, java.lang.Object a2, java.lang.String a3, java.lang.String a4, java.lang.String a5, java.lang.String a6) {
            return null;
        }
        public java.lang.Object onReport(java.lang.String a0, java.lang.String a1, java.lang.Object a2, java.lang.String a3, java.lang.String a4) {
            return null;
        }
    }
}
