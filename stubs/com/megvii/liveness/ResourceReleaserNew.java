// Stand-in for the liveness-detection SDK's ResourceReleaserNew (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class ResourceReleaserNew implements java.lang.Runnable {
    public ResourceReleaserNew(com.megvii.liveness.CameraRendererNew a0) {
    }
    public void run() {
    }
}
