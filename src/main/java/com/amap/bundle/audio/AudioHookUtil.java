/*
 * Receives an audio event type with task data; the handler body is empty.
 */
package com.amap.bundle.audio;

public class AudioHookUtil {

    public void onEvent(int eventType, String data) {
    }
}
