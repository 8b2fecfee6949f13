// Stand-in for the liveness-detection SDK's ActionConfig (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class ActionConfig {
    public Integer activeCount;
    public int[] activeSequence;
    public Integer flashCount;
    public int[] flashSequence;
    public ActionConfig() {
    }
    public void setFlashCount(java.lang.Integer a0) {
        flashCount = a0;
    }
    public void setActiveCount(java.lang.Integer a0) {
        activeCount = a0;
    }
}
