// Stand-in for the face-verification SDK's HandlerThreadPool (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.toyger.base;

public class HandlerThreadPool {
    public static com.dtf.toyger.base.HandlerThreadPool.Result_image_frame_hash result_image_frame_hash;
    public HandlerThreadPool() {
    }
    public static class Result_image_frame_hash {
        public Result_image_frame_hash() {
        }
        public void add(java.lang.String a0) {
        }
    }
}
