package com.renvibex.videorecorder.common.entity;

import android.net.Uri;

/**
 * One picture, video or audio file the user may pick or has recorded.
 */
public class MultiMedia {

    public long id;
    public String mimeType;
    public Uri uri;
    public String path;
    /** Bytes. */
    public long size;
    /** Milliseconds, for video and audio. */
    public long duration;

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public boolean isImage() {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public boolean isAudio() {
        return mimeType != null && mimeType.startsWith("audio/");
    }
}
