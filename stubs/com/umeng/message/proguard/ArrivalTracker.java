// Stand-in for the push SDK's ArrivalTracker (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message.proguard;

public class ArrivalTracker {
    public static com.umeng.message.proguard.ArrivalTracker instance;
    public ArrivalTracker(android.content.Context a0) {
    }
    public void recordArrival(java.lang.Object a0, int a1, long a2) {
    }
}
