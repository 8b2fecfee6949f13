package com.autonavi.minimap.bundle.qrscan.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The texture that shows the camera preview while scanning.
 */
public class APTextureView extends TextureView {

    public APTextureView(Context context) {
        super(context);
    }

    public APTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
