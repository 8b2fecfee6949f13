// Stand-in for the liveness-detection SDK's AudioPlayer (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class AudioPlayer {
    public AudioPlayer(java.lang.Object a0) {
    }
    public void stop() {
    }
    public void release() {
    }
    public void stopPlayback(int a0, java.lang.Object a1) {
    }
    public void play(int a0, java.lang.String a1) {
    }
}
