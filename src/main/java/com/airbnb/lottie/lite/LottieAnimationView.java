package com.airbnb.lottie.lite;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * View that shows a {@link LottieDrawable}. An animation is set by its path below the app's
 * assets; with composition caching on, each path is read and parsed once per process.
 */
public class LottieAnimationView extends ImageView {
    private static final String TAG = "LottieAnimationView";
    private static final Map<String, LottieComposition> CACHE = new HashMap<>();

    private final LottieDrawable lottieDrawable = new LottieDrawable();
    private boolean cacheComposition = true;
    private String animationName;

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageDrawable(lottieDrawable);
    }

    public void setCacheComposition(boolean cache) {
        cacheComposition = cache;
    }

    /**
     * Loads the animation file at the assets path. A null path, or a file that is missing or
     * not an animation, clears the animation.
     */
    public void setAnimation(String assetName) {
        animationName = assetName;
        if (assetName == null) {
            lottieDrawable.setComposition(null);
            return;
        }
        LottieComposition composition;
        synchronized (CACHE) {
            composition = cacheComposition ? CACHE.get(assetName) : null;
        }
        if (composition == null) {
            composition = readAsset(assetName);
            if (composition != null && cacheComposition) {
                synchronized (CACHE) {
                    CACHE.put(assetName, composition);
                }
            }
        }
        setComposition(composition);
    }

    private LottieComposition readAsset(String assetName) {
        try (InputStream in = getContext().getAssets().open(assetName)) {
            return read(in);
        } catch (IOException | JSONException e) {
            Log.w(TAG, "unable to load animation " + assetName, e);
            return null;
        }
    }

    private static LottieComposition read(InputStream in) throws IOException, JSONException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return LottieComposition.fromJson(new String(out.toByteArray(), StandardCharsets.UTF_8));
    }

    /**
     * Loads the animation file at the URL off the main thread and shows it once it is read; the
     * latest call wins, and a failed load leaves the view as it is. Cached like asset animations.
     */
    public void setAnimationFromUrl(final String url) {
        animationName = url;
        if (url == null) {
            return;
        }
        synchronized (CACHE) {
            LottieComposition cached = cacheComposition ? CACHE.get(url) : null;
            if (cached != null) {
                setComposition(cached);
                return;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                LottieComposition composition = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        composition = read(in);
                    }
                } catch (IOException | JSONException | RuntimeException e) {
                    Log.w(TAG, "unable to load animation " + url, e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                if (composition == null) {
                    return;
                }
                if (cacheComposition) {
                    synchronized (CACHE) {
                        CACHE.put(url, composition);
                    }
                }
                final LottieComposition loaded = composition;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(animationName)) {
                            setComposition(loaded);
                        }
                    }
                });
            }
        }, "lottie-url").start();
    }

    public void setComposition(LottieComposition composition) {
        lottieDrawable.setComposition(composition);
        // re-set so the view measures the new intrinsic size
        setImageDrawable(null);
        setImageDrawable(lottieDrawable);
    }

    public LottieComposition getComposition() {
        return lottieDrawable.getComposition();
    }

    public String getAnimationName() {
        return animationName;
    }

    public void setImageAssetsFolder(String folder) {
        lottieDrawable.setImagesAssetsFolder(folder);
    }

    public void enableMergePathsForKitKatAndAbove(boolean enable) {
        lottieDrawable.enableMergePathsForKitKatAndAbove(enable);
    }

    public void setMinAndMaxProgress(float min, float max) {
        lottieDrawable.setMinAndMaxProgress(min, max);
    }

    public void setProgress(float progress) {
        lottieDrawable.setProgress(progress);
    }

    public float getProgress() {
        return lottieDrawable.getProgress();
    }

    public void loop(boolean loop) {
        lottieDrawable.loop(loop);
    }

    public void playAnimation() {
        lottieDrawable.playAnimation();
    }

    public void cancelAnimation() {
        lottieDrawable.cancelAnimation();
    }

    public void pauseAnimation() {
        lottieDrawable.pauseAnimation();
    }

    public void resumeAnimation() {
        lottieDrawable.resumeAnimation();
    }

    public boolean isAnimating() {
        return lottieDrawable.isAnimating();
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        lottieDrawable.addAnimatorListener(listener);
    }

    public void removeAnimatorListener(Animator.AnimatorListener listener) {
        lottieDrawable.removeAnimatorListener(listener);
    }

    public void removeAllAnimatorListeners() {
        lottieDrawable.removeAllAnimatorListeners();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (isAnimating()) {
            cancelAnimation();
        }
        super.onDetachedFromWindow();
    }
}
