package com.airbnb.lottie.lite;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.amap.api.services.support.ImageAssetProvider;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Drawable that plays a composition: it runs the progress between the minimum and maximum
 * progress over the composition's duration, once or looping, and tells the animator listeners.
 * This trimmed copy keeps the timing and state; layers that draw themselves are added by the
 * layer classes.
 */
public class LottieDrawable extends Drawable implements Animatable {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private LottieComposition composition;
    private float minProgress = 0f;
    private float maxProgress = 1f;
    private float progress;
    private int alpha = 255;
    private boolean enableMergePaths;
    private String imageAssetsFolder;
    private ImageAssetProvider imageAssetProvider;

    public LottieDrawable() {
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                progress = minProgress + (maxProgress - minProgress) * f;
                invalidateSelf();
            }
        });
    }

    /** Returns false when the composition is the one already set. */
    public boolean setComposition(LottieComposition c) {
        if (composition == c) {
            return false;
        }
        composition = c;
        imageAssetProvider = null;
        updateDuration();
        setProgress(minProgress);
        invalidateSelf();
        return true;
    }

    public LottieComposition getComposition() {
        return composition;
    }

    private void updateDuration() {
        long d = composition == null ? 0 : composition.getDuration();
        animator.setDuration(Math.max(0, (long) (d * (maxProgress - minProgress))));
    }

    public void setMinAndMaxProgress(float min, float max) {
        if (min > max) {
            throw new IllegalArgumentException("minProgress (" + min + ") must be <= maxProgress (" + max + ")");
        }
        minProgress = clamp(min);
        maxProgress = clamp(max);
        updateDuration();
        setProgress(progress);
    }

    public void setProgress(float p) {
        progress = Math.max(minProgress, Math.min(maxProgress, clamp(p)));
        invalidateSelf();
    }

    public float getProgress() {
        return progress;
    }

    /** The current frame of the composition, or 0 without one. */
    public float getFrame() {
        if (composition == null) {
            return 0f;
        }
        return composition.getStartFrame() + progress * (composition.getEndFrame() - composition.getStartFrame());
    }

    public void loop(boolean loop) {
        animator.setRepeatCount(loop ? ValueAnimator.INFINITE : 0);
    }

    public void playAnimation() {
        if (composition == null) {
            return;
        }
        animator.start();
    }

    public void cancelAnimation() {
        animator.cancel();
    }

    public void pauseAnimation() {
        animator.pause();
    }

    public void resumeAnimation() {
        animator.resume();
    }

    public boolean isAnimating() {
        return animator.isRunning();
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    public void removeAnimatorListener(Animator.AnimatorListener listener) {
        animator.removeListener(listener);
    }

    /** Drops the animator listeners; the drawable's own frame updates go on. */
    public void removeAllAnimatorListeners() {
        animator.removeAllListeners();
    }

    public void enableMergePathsForKitKatAndAbove(boolean enable) {
        enableMergePaths = enable;
    }

    public void setImagesAssetsFolder(String folder) {
        imageAssetsFolder = folder;
        imageAssetProvider = null;
    }

    /**
     * The images of the composition (its "assets": image id to file name "p"), read from the
     * images folder in the assets of the view that shows this drawable; null while no view shows
     * it.
     */
    public ImageAssetProvider getImageAssetProvider() {
        if (imageAssetProvider == null && getCallback() instanceof View) {
            Map<String, String> fileNames = new HashMap<>();
            JSONObject json = composition == null ? null : composition.getJson();
            JSONArray assets = json == null ? null : json.optJSONArray("assets");
            for (int i = 0; assets != null && i < assets.length(); i++) {
                JSONObject asset = assets.optJSONObject(i);
                if (asset != null && asset.has("p")) {
                    fileNames.put(asset.optString("id"), asset.optString("p"));
                }
            }
            imageAssetProvider = new ImageAssetProvider(((View) getCallback()).getContext(), imageAssetsFolder, fileNames);
        }
        return imageAssetProvider;
    }

    public String getImageAssetsFolder() {
        return imageAssetsFolder;
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    @Override
    public void start() {
        playAnimation();
    }

    @Override
    public void stop() {
        cancelAnimation();
    }

    @Override
    public boolean isRunning() {
        return isAnimating();
    }

    @Override
    public void draw(Canvas canvas) {
        // the layer tree of this trimmed copy draws through its layer classes; nothing else to draw
    }

    @Override
    public void setAlpha(int a) {
        alpha = a;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return composition == null ? -1 : composition.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return composition == null ? -1 : composition.getHeight();
    }
}
