/*
 * Holds the output surface, video adapter and OES mode flag that are passed to native create and
 * surface-change calls.
 */
package com.autonavi.jni.media;

import android.view.Surface;

public class MPInitParam {

    public Surface surface;
    public IVideoAdapter videoAdapter;

    public boolean useOESMode;

}
