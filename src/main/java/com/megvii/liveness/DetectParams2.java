/*
 * Holds a detection threshold, a timeout in milliseconds and a retry count that is fixed once
 * constructed.
 */
package com.megvii.liveness;

public class DetectParams2 {

    public float threshold;
    public int timeoutMillis;
    public final int maxRetries;

    public DetectParams2()
    {
        // Defaults in parameter order: timeoutMillis 2500, maxRetries 1, threshold 1.0.
        this(2500, 1, 1.0F);
    }


    public DetectParams2(int timeoutMillis, int maxRetries, float threshold) {
        this.timeoutMillis = timeoutMillis;
        this.maxRetries = maxRetries;
        this.threshold = threshold;
    }
}
