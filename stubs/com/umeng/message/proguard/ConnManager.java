// Stand-in for the push SDK's ConnManager (its service is not to be had here): the one connection to the
// push service, which is never made, so nothing is authed, connected or delivered.
package com.umeng.message.proguard;

public class ConnManager {
    public static final com.umeng.message.proguard.ConnManager INSTANCE = new com.umeng.message.proguard.ConnManager();
    public boolean authed;
    public boolean connected;
    public java.util.concurrent.Future keepAliveTask;
    public boolean registered;
    public ConnManager() {
    }
    public void notifyEnableResult(boolean a0, int a1, java.lang.String a2) {
    }
    public void cacheTask(com.umeng.message.proguard.EnableTask a0, java.lang.String a1) {
    }
    /** Starts a connection to the push service; without the service none is ever made. */
    public boolean tryConnect() {
        connected = false;
        return false;
    }
    public void notifyDisableResult(boolean a0, int a1, java.lang.String a2) {
    }
    public void cacheTask(com.umeng.message.proguard.DisableTask a0, java.lang.String a1) {
    }
    public void cacheTask(com.umeng.message.proguard.ReportTokenTask a0, java.lang.String a1) {
    }
    public void register(boolean a0) {
    }
    public void sendJson(java.lang.Object a0) {
    }
}
