package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.lite.LottieAnimationView;
import com.airbnb.lottie.lite.LottieComposition;
import com.valdevia.android.lottie.api.IDownloadLottieCallback;
import com.valdevia.android.lottie.api.ILoadImageCallback;
import com.valdevia.android.lottie.api.ILoadJsonCallBack;
import com.valdevia.android.lottie.api.ILottieService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The lottie service on top of the app's light lottie player ({@link LottieAnimationView}). Every
 * view argument must be a view made by {@link #onCreateView()}; other views are ignored. The light
 * player has no playback speed, reverse playback, image delegate or system-animation override, so
 * those calls do nothing.
 *
 * <p>Downloaded animations are kept under the app cache in "lottie", named by the md5 of their url.
 */
public class LottieServiceImpl extends BaseService implements ILottieService {
    private static final String CACHE_DIR = "lottie";
    private static final int TIMEOUT_MS = 15 * 1000;

    private final ExecutorService downloadExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "lottie-download");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LottieServiceImpl(AppContext appProvider) {
        super(appProvider);
    }

    private Context context() {
        return mAppContext.getApplication();
    }

    private static LottieAnimationView lottie(View view) {
        return view instanceof LottieAnimationView ? (LottieAnimationView) view : null;
    }

    @Override
    public View onCreateView() {
        return new LottieAnimationView(context());
    }

    /** The cached file of the animation at {@code url}; null when it was not downloaded yet. */
    @Override
    public File getLottieJson(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        File file = cacheFile(url);
        return file.isFile() && file.length() > 0 ? file : null;
    }

    private File cacheFile(String url) {
        return new File(new File(context().getCacheDir(), CACHE_DIR), LowerCaseMd5Utils.md5(url) + ".json");
    }

    @Override
    public void setAnimation(View lottieView, String animationName) {
        LottieAnimationView view = lottie(lottieView);
        if (view != null) {
            view.setAnimation(animationName);
        }
    }

    /** The light player reads no extra json properties; nothing to do. */
    @Override
    public void loadJsonProperty(View lottieView) {
    }

    /**
     * Plays the animation given as json text. The callback gets the view and the animation's width,
     * or 0 when the text is not an animation (the view is then cleared).
     */
    @Override
    public void loadJsonData(View lottieView, String json, ILoadJsonCallBack callBack) {
        LottieAnimationView view = lottie(lottieView);
        if (view == null) {
            return;
        }
        LottieComposition composition = null;
        try {
            composition = json == null ? null : LottieComposition.fromJson(json);
        } catch (Exception e) {
            Logger7.logException(e);
        }
        view.setComposition(composition);
        if (callBack != null) {
            callBack.onLoadFinish(view, composition == null ? 0 : composition.getWidth());
        }
    }

    /**
     * Downloads the animation at {@code url} to {@code path}, or to the cache when {@code path} is
     * empty, on a background thread; the callback is told on the main thread.
     */
    @Override
    public void startDownloadLottie(final String url, final String path, final IDownloadLottieCallback callback) {
        if (url == null || url.isEmpty()) {
            postResult(callback, false);
            return;
        }
        final File target = path == null || path.isEmpty() ? cacheFile(url) : new File(path);
        downloadExecutor.execute(() -> postResult(callback, download(url, target)));
    }

    private void postResult(final IDownloadLottieCallback callback, final boolean success) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            if (success) {
                callback.onFinish();
            } else {
                callback.onError();
            }
        });
    }

    /** Writes to a temporary file first, so a broken download never replaces a good file. */
    static boolean download(String url, File target) {
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        File temp = new File(target.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return temp.renameTo(target) || (target.delete() && temp.renameTo(target));
        } catch (IOException e) {
            Logger7.logException(e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (temp.exists()) {
                temp.delete();
            }
        }
    }

    @Override
    public void enableMergePathsForKitKatAndAbove(View lottieView, boolean enable) {
        LottieAnimationView view = lottie(lottieView);
        if (view != null) {
            view.enableMergePathsForKitKatAndAbove(enable);
        }
    }

    @Override
    public void setLoop(View lottieView, boolean loop) {
        LottieAnimationView view = lottie(lottieView);
        if (view != null) {
            view.loop(loop);
        }
    }

    @Override
    public void setMinAndMaxProgress(View lottieView, float minProgress, float maxProgress) {
        LottieAnimationView view = lottie(lottieView);
        if (view != null) {
            view.setMinAndMaxProgress(minProgress, maxProgress);
        }
    }

    @Override
    public void setProgress(View lottieView, float progress) {
        LottieAnimationView view = lottie(lottieView);
        if (view != null) {
            view.setProgress(progress);
        }
    }

    /** The light player always plays at normal speed. */
    @Override
    public void setSpeed(View lottieView, float speed) {
    }

    @Override
    public void playAnimation(View lottieView) {
        LottieAnimationView view = lottie(lottieView);
        if (view != null) {
            view.playAnimation();
        }
    }

    @Override
    public void cancelAnimation(View lottieView) {
        LottieAnimationView view = lottie(lottieView);
        if (view != null) {
            view.cancelAnimation();
        }
    }

    @Override
    public void pauseAnimation(View lottieView) {
        LottieAnimationView view = lottie(lottieView);
        if (view != null) {
            view.pauseAnimation();
        }
    }

    @Override
    public void resumeAnimation(View lottieView) {
        LottieAnimationView view = lottie(lottieView);
        if (view != null) {
            view.resumeAnimation();
        }
    }

    @Override
    public boolean isAnimating(View lottieView) {
        LottieAnimationView view = lottie(lottieView);
        return view != null && view.isAnimating();
    }

    /** The light player cannot play backwards. */
    @Override
    public void reverseAnimationSpeed(View lottieView) {
    }

    /**
     * Images of the animation come from the assets folder {@code imagePath}; the drawable name and
     * the margin fix are not used by the light player.
     */
    @Override
    public void setAssetsPath(View lottieView, String drawableName, String imagePath, float fixMinusMarginDp) {
        setImageAssetsFolder(lottieView, imagePath);
    }

    /** The light player loads images only from its assets folder. */
    @Override
    public void setImageAssetDelegate(View lottieView, ILoadImageCallback target) {
    }

    @Override
    public void setImageAssetsFolder(View lottieView, String imagesPath) {
        LottieAnimationView view = lottie(lottieView);
        if (view != null) {
            view.setImageAssetsFolder(imagesPath);
        }
    }

    /** The light player follows the system animator settings. */
    @Override
    public void setIgnoreDisabledSystemAnimations(View lottieView, boolean ignore) {
    }

    @Override
    public void addAnimatorListener(View lottieView, Animator.AnimatorListener listener) {
        LottieAnimationView view = lottie(lottieView);
        if (view != null && listener != null) {
            view.addAnimatorListener(listener);
        }
    }

    @Override
    public void removeAnimationListener(View lottieView, Animator.AnimatorListener listener) {
        LottieAnimationView view = lottie(lottieView);
        if (view != null && listener != null) {
            view.removeAnimatorListener(listener);
        }
    }

    /**
     * Plays from {@code startFrame} to {@code endFrame}; frames are turned into progress through the
     * animation's frame range.
     */
    @Override
    public void playAnimation(View lottieView, float startFrame, float endFrame) {
        LottieAnimationView view = lottie(lottieView);
        if (view == null) {
            return;
        }
        LottieComposition composition = view.getComposition();
        if (composition != null) {
            view.setMinAndMaxProgress(frameToProgress(composition, startFrame), frameToProgress(composition, endFrame));
        }
        view.playAnimation();
    }

    /** Stops and shows the frame {@code endFrame}. */
    @Override
    public void cancelAnimation(View lottieView, float endFrame) {
        LottieAnimationView view = lottie(lottieView);
        if (view == null) {
            return;
        }
        view.cancelAnimation();
        LottieComposition composition = view.getComposition();
        if (composition != null) {
            view.setProgress(frameToProgress(composition, endFrame));
        }
    }

    static float frameToProgress(LottieComposition composition, float frame) {
        float length = composition.getEndFrame() - composition.getStartFrame();
        if (length <= 0) {
            return 0f;
        }
        float progress = (frame - composition.getStartFrame()) / length;
        return Math.max(0f, Math.min(1f, progress));
    }

    @Override
    public void setScaleType(View lottieView, ImageView.ScaleType scaleType) {
        LottieAnimationView view = lottie(lottieView);
        if (view != null && scaleType != null) {
            view.setScaleType(scaleType);
        }
    }

    /**
     * Shows a loading animation between two progress points: looping while loading, or, with
     * {@code focusClose}, played once to the end to close it.
     */
    @Override
    public void setLoadingLottie(View lottieView, float currentProgress1, float currentProgress2, boolean focusClose) {
        LottieAnimationView view = lottie(lottieView);
        if (view == null) {
            return;
        }
        if (focusClose) {
            view.loop(false);
            view.setMinAndMaxProgress(currentProgress1, 1f);
        } else {
            view.loop(true);
            view.setMinAndMaxProgress(currentProgress1, currentProgress2);
        }
        view.playAnimation();
    }

    @Override
    public void clearAnimation(View lottieView) {
        LottieAnimationView view = lottie(lottieView);
        if (view == null) {
            return;
        }
        view.cancelAnimation();
        view.setComposition(null);
    }
}
