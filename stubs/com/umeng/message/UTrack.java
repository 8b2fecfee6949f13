// Stand-in for the push SDK's UTrack (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message;

public class UTrack {
    private static final UTrack INSTANCE = new UTrack();

    public UTrack() {
    }
    public static UTrack getInstance() {
        return INSTANCE;
    }
    /** No push service to report to: arrivals are not tracked. */
    public void trackMsgArrival(com.umeng.message.entity.UMessage message) {
    }
}
