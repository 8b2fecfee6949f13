package com.autonavi.bundle.uitemplate.util;

import com.airbnb.lottie.lite.LottieAnimationView;
import com.airbnb.lottie.lite.LottieComposition;
import com.airbnb.lottie.lite.LottieListener;
import com.amap.api.services.a.AnimationCompositionCache;
import com.amap.api.services.support.UiThreadPoster;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Plays animations that were downloaded to storage.
 */
public final class LottieUtil {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private LottieUtil() {
    }

    /**
     * Reads the animation file (its images in imageDir, when given) and hands the composition, or
     * null when it can't be read, to the listener on the main thread; with autoPlay the view also
     * shows it from progress, looping when asked. async reads the file in the background, else on
     * the calling thread.
     */
    public static void setLottieAnimationFromSD(final LottieAnimationView view, final File jsonFile, final File imageDir,
                                                final boolean loop, boolean async, final float progress,
                                                final boolean autoPlay, final LottieListener listener) {
        if (imageDir != null) {
            view.setImageAssetsFolder(imageDir.getAbsolutePath());
        }
        Runnable read = new Runnable() {
            @Override
            public void run() {
                LottieComposition composition;
                try {
                    composition = AnimationCompositionCache.fromStream(new FileInputStream(jsonFile), jsonFile.getAbsolutePath() + "@" + jsonFile.lastModified());
                } catch (Exception e) {
                    e.printStackTrace();
                    composition = null;
                }
                final LottieComposition result = composition;
                UiThreadPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && autoPlay) {
                            view.setComposition(result);
                            view.loop(loop);
                            view.setProgress(progress);
                            view.playAnimation();
                        }
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        };
        if (async) {
            EXECUTOR.execute(read);
        } else {
            read.run();
        }
    }
}
