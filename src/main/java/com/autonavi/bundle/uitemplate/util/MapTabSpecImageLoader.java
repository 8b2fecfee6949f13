/*
 * Turns the three bitmap-load events of BitmapImageTarget into UrlTarget calls that carry the url
 * the target was set up with. Each event is forwarded only while a callback is set and cancelled
 * is false, so setting cancelled stops all further events from reaching the callback.
 */
package com.autonavi.bundle.uitemplate.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.amap.api.services.support.BitmapImageTarget;

import unnamed.LoadSource;

public final class MapTabSpecImageLoader {
    public BitmapTarget target;

    /**
     * Each instance has its own url, callback and cancel flag, so one UrlTarget can serve several
     * loads and tell them apart by the url argument.
     */
    public static final class BitmapTarget extends BitmapImageTarget {
        public UrlTarget callback;
        /**
         * Checked before every event; once true, failed, loaded and prepare events are dropped
         * instead of forwarded.
         */
        public boolean cancelled;
        /**
         * The url this target loads; every callback receives it.
         */
        public String url;

        @Override
        public final void onBitmapFailed(Drawable drawable) {
            if (this.callback != null && !this.cancelled) {
                UrlTarget urlTarget = this.callback;
                urlTarget.onBitmapFailed(this.url, drawable);
            }
        }

        @Override
        public final void onBitmapLoaded(Bitmap bitmap, LoadSource loadSource) {
            if (this.callback != null && !this.cancelled) {
                UrlTarget urlTarget = this.callback;
                urlTarget.onBitmapLoaded(this.url, bitmap, loadSource);
            }
        }

        @Override
        public final void onPrepareLoad(Drawable drawable) {
            if (this.callback != null && !this.cancelled) {
                UrlTarget urlTarget = this.callback;
                urlTarget.onPrepareLoad(this.url, drawable);
            }
        }
    }

    public interface UrlTarget {
        void onBitmapFailed(String str, Drawable drawable);

        void onBitmapLoaded(String str, Bitmap bitmap, LoadSource loadSource);

        void onCancel(String str);

        void onPrepareLoad(String str, Drawable drawable);
    }
}
