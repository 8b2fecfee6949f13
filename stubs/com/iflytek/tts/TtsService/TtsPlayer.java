// Stand-in for the speech SDK's TtsPlayer (its native engine is not to be had here): only the members the project calls.
package com.iflytek.tts.TtsService;

public interface TtsPlayer {
    default void play(byte[] a0) {
    }
    default void stop() {
    }
    default void release() {
    }
    default void onStateChange(int a0) {
    }
}
