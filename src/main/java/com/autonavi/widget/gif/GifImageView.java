package com.autonavi.widget.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import pl.droidsonroids.gif.GifDrawable;

/**
 * An image view of the gif library whose animation (set as image or as background) is started
 * and stopped by its owner.
 */
public class GifImageView extends pl.droidsonroids.gif.GifImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the gif that the view shows, if it shows one. */
    public void play() {
        GifDrawable gif = currentGif();
        if (gif != null && !gif.isPlaying()) {
            gif.start();
        }
    }

    /** Stops the gif at its current frame. */
    public void pause() {
        GifDrawable gif = currentGif();
        if (gif != null && gif.isPlaying()) {
            gif.stop();
        }
    }

    private GifDrawable currentGif() {
        Drawable drawable = getDrawable();
        if (drawable instanceof GifDrawable) {
            return (GifDrawable) drawable;
        }
        Drawable background = getBackground();
        return background instanceof GifDrawable ? (GifDrawable) background : null;
    }
}
