package com.amap.api.services.a;

import com.amap.api.services.support.CallbackArgPair;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.lite.utils.Logger;

import java.util.HashMap;

public final class FontAssetManager {
    public final AssetManager assetManager;
    public final CallbackArgPair<String> a = new CallbackArgPair<>();
    public final HashMap b = new HashMap();
    public final String defaultFontFileExtension = ".ttf";
    public final HashMap c = new HashMap();

    /**
     * Without a View callback there is no Context to reach assets from, so assetManager stays null
     * and anything that loads assets through it must handle null.
     */
    public FontAssetManager(Drawable.Callback callback) {
        AssetManager assetManager;
        if (!(callback instanceof View)) {
            Logger.warn("LottieDrawable must be inside of a view for images to work.");
            assetManager = null;
        } else {
            assetManager = ((View) callback).getContext().getAssets();
        }
        this.assetManager = assetManager;
    }
}
