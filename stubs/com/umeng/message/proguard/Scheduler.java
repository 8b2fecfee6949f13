// Stand-in for the push SDK's Scheduler (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message.proguard;

public class Scheduler {
    public Scheduler() {
    }
    public static java.util.concurrent.Future schedule(com.umeng.message.proguard.ReconnectTask a0, long a1, java.util.concurrent.TimeUnit a2) {
        return null;
    }
}
