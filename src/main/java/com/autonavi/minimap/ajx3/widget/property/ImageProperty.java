package com.autonavi.minimap.ajx3.widget.property;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.image.PictureParams;
import com.autonavi.minimap.ajx3.loader.AbstractAjxLoader;
import com.autonavi.minimap.ajx3.loader.ImageCallback;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The property of an image element: its "src" attribute is loaded through the loader registered
 * for the url's scheme and shown in the view.
 */
public class ImageProperty extends BaseProperty<ImageView> {
    protected final PictureHelper mPictureHelper;

    public ImageProperty(ImageView view, IAjxContext context) {
        super(view, context);
        mPictureHelper = new PictureHelper(this);
    }

    @Override
    public void updateAttribute(String key, Object value) {
        if ("src".equals(key)) {
            mPictureHelper.setSrc(value instanceof String ? (String) value : null);
        } else {
            super.updateAttribute(key, value);
        }
    }

    @Override
    public void beforeDraw(Canvas canvas) {
        mPictureHelper.beforeDraw(canvas);
    }

    @Override
    public void afterDraw(Canvas canvas) {
        mPictureHelper.afterDraw(canvas);
    }

    /**
     * Loads the element's picture and keeps the canvas state around the view's own drawing.
     */
    public static class PictureHelper implements ImageCallback {
        private final ImageProperty mProperty;
        private String mSrc;
        private int mSaveCount = -1;

        public PictureHelper(ImageProperty property) {
            mProperty = property;
        }

        public void setSrc(String src) {
            mSrc = src;
            notifySrcChange();
        }

        public String getSrc() {
            return mSrc;
        }

        /** Loads the current src again, e.g. after the scale type changed; an empty src clears the view. */
        public void notifySrcChange() {
            ImageView view = mProperty.mView;
            if (TextUtils.isEmpty(mSrc)) {
                view.setImageDrawable(null);
                return;
            }
            AbstractAjxLoader loader = Ajx.getInstance().lookupLoader(mSrc);
            if (loader == null) {
                return;
            }
            IAjxContext context = mProperty.mAjxContext;
            loader.loadImage(view, context, PictureParams.make(context, mSrc, false), this);
        }

        public void beforeDraw(Canvas canvas) {
            mSaveCount = canvas.save();
        }

        public void afterDraw(Canvas canvas) {
            if (mSaveCount >= 0) {
                canvas.restoreToCount(mSaveCount);
                mSaveCount = -1;
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolder) {
            if (placeHolder != null) {
                mProperty.mView.setImageDrawable(placeHolder);
            }
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            mProperty.mView.setImageBitmap(bitmap);
        }

        @Override
        public void onGifLoaded(GifDrawable gifDrawable) {
            mProperty.mView.setImageDrawable(gifDrawable);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            mProperty.mView.setImageDrawable(errorDrawable);
        }
    }
}
