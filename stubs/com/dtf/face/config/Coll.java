// Stand-in for the face-verification SDK's Coll (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.config;

public class Coll {
    public String multiLangVer;
    public String opType;
    public int retry;
    public int time;
    public Coll() {
    }
    public int getCaptureFrameLimit() {
        return 0;
    }
}
