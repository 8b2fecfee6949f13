// Stand-in for the content-security SDK's AudioSample (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.wukong.model;

public class AudioSample {
    public AudioSample() {
    }
    public AudioSample(java.lang.String a0, long a1, byte[] a2, int a3) {
    }
    public byte[] getData() {
        return null;
    }
    public int getLength() {
        return 0;
    }
    public long getTs() {
        return 0L;
    }
}
