package com.megvii.liveness;

public class DetectParams2 {

    public int threshold;
    public int timeoutMillis;
    public final int maxRetries;

    public DetectParams2()
    {
        this(2500, 1, 1.0F);
    }


    /**
     * The threshold argument is not stored, so the threshold field stays 0.
     */
    public DetectParams2(int timeoutMillis, int maxRetries, float threshold) {
        this.timeoutMillis = timeoutMillis;
        this.maxRetries = maxRetries;
    }
}
