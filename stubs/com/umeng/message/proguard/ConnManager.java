// Stand-in for the push SDK's ConnManager (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message.proguard;

public class ConnManager {
    public static com.umeng.message.proguard.ConnManager INSTANCE;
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
    public void tryConnect() {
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
