// Stand-in for the liveness-detection SDK's FrameData (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class FrameData {
    public byte[] data;
    public long timestamp;
    public FrameData(byte[] a0) {
    }
    public FrameData(byte[] a0, long a1) {
    }
}
