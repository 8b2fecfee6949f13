/*
 * Lets media playback request or give up audio focus through the caller's handler.
 */
package com.autonavi.jni.media;

public interface IAudioMix {

    public void requestAudioFocus(boolean requestFocus);

    public void abandonAudioFocus();
}
