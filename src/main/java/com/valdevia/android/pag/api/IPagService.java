/*
 * Service for animation views. It creates a View, downloads animation files by tag and URL and
 * retrieves them by key. It loads content from assets, a path or bytes, and controls playback,
 * repeat count, render scale and listeners for a given view.
 */
package com.valdevia.android.pag.api;

import android.view.View;

import java.io.File;

public interface IPagService {
    View onCreateView();

    void startDownloadPag(String tag, String url, IPagDownloadCallback callback);

    File getPagFile(String key);

    void playAnimation(View view, int repeat);

    int pauseAnimation(View view);

    void resumeAnimation(View view, int repeat);

    void cancelAnimation(View view, int repeat);

    void addAnimationListener(View view, IPagAnimationListener listener);

    void removeAnimationListener(View view);

    void setRepeatCount(View view, int count);

    void setRenderScale(View view, float scale);

    void setAssetsPath(View view, String path, int time);

    boolean setPath(View view, String path, int time);

    boolean setData(View view, byte[] bytes, int time);

    boolean isPlaying(View view);
}
