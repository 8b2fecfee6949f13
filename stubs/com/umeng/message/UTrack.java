// Stand-in for the push SDK's UTrack (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message;

public class UTrack {
    public UTrack() {
    }
    public static com.umeng.umverify.UMVerifyHelper getInstance() {
        return null;
    }
}
