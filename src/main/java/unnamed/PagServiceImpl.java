/*
 * Implements IPagService on top of libpag's PAGImageView: onCreateView builds the view, and each
 * view method first checks that the passed View is a PAGImageView, otherwise returning quietly
 * with false, 0 or nothing. Animation listeners are wrapped in PAGImageViewListener adapters kept
 * in pagListeners, so removeAnimationListener can find and unregister them later. Downloads are
 * handed to the INetworkService found through ServiceLookup, and getPagFile searches a downloaded
 * directory for the first usable .pag file.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valdevia.android.network.api.IDownloadCallback;
import com.valdevia.android.network.api.INetworkService;
import com.valdevia.android.network.api.Result;
import com.valdevia.android.pag.api.IPagAnimationListener;
import com.valdevia.android.pag.api.IPagDownloadCallback;
import com.valdevia.android.pag.api.IPagService;
import com.valdevia.router.interfaces.annotation.RouterService;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.libpag.PAGFile;
import org.libpag.PAGImageView;

/**
 * PAG 工具服务类
 */
@RouterService(
    interfaces = {IPagService.class, AppLifecycleCallback.class},
    singleton = true, priority = 3000)
public class PagServiceImpl extends BaseService implements IPagService {

    public PagServiceImpl(AppContext env) {
        super(env);
    }

    // Keyed by view with one wrapper per view; a later addAnimationListener on the same view
    // replaces the stored wrapper.
    public final HashMap<PAGImageView, PAGImageView.PAGImageViewListener> pagListeners =
        new HashMap<>();

    @Override
    public View onCreateView() {
        // Built with the Application context from mAppContext rather than an Activity.
        return new PAGImageView(mAppContext.getApplication());
    }

    @Override
    public void setRepeatCount(View view, int count) {
        // Non-PAG views are ignored; the count is passed to libpag unchanged.
        if (!(view instanceof PAGImageView)) {
            return;
        }
        PAGImageView pagImageView = (PAGImageView) view;
        pagImageView.setRepeatCount(count);
    }

    @Override
    public void setRenderScale(View view, float scale) {
        if (!(view instanceof PAGImageView)) {
            return;
        }
        PAGImageView pagImageView = (PAGImageView) view;
        pagImageView.setRenderScale(scale);
    }

    // The start frame is set after the path is loaded; the result reports only whether setPath
    // accepted the path.
    @Override
    public boolean setPath(View view, String path, int startFrame) {
        if (!(view instanceof PAGImageView)) {
            return false;
        }
        PAGImageView pagImageView = (PAGImageView) view;
        boolean result = pagImageView.setPath(path);
        pagImageView.setCurrentFrame(startFrame);
        return result;
    }

    @Override
    public boolean setData(View view, byte[] data, int startFrame) {
        if (!(view instanceof PAGImageView)) {
            return false;
        }
        PAGImageView pagImageView = (PAGImageView) view;
        // When Load yields null, false is returned before the view is changed.
        PAGFile composition = PAGFile.Load(data);
        if (composition == null) {
            return false;
        }
        pagImageView.setComposition(composition);
        // The frame is set only after the composition is attached, and true is returned whenever
        // loading succeeded.
        pagImageView.setCurrentFrame(startFrame);
        return true;
    }

    @Override
    public void setAssetsPath(View view, String path, int startFrame) {
        if (!(view instanceof PAGImageView)) {
            return;
        }
        // Null or empty paths return before the view is touched.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String assetPath = "assets://pag" + path;
        if (!path.startsWith(File.separator)) {
            assetPath =
                "assets://pag"
                    + File.separator
                    + path;
        }
        PAGImageView pagImageView = (PAGImageView) view;
        pagImageView.setPath(assetPath);
        pagImageView.setCurrentFrame(startFrame);
    }

    @Override
    public void addAnimationListener(View view, IPagAnimationListener listener) {
        if (!(view instanceof PAGImageView)) {
            return;
        }
        // The wrapper ignores its view argument and forwards each of the five events to listener,
        // skipping them when listener is null.
        PAGImageView.PAGImageViewListener pagImageViewListener =
            new PAGImageView.PAGImageViewListener() {
                @Override
                public void onAnimationStart(PAGImageView pagImageView) {
                    if (listener != null) {
                        listener.onAnimationStart();
                    }
                }

                @Override
                public void onAnimationEnd(PAGImageView pagImageView) {
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                }

                @Override
                public void onAnimationCancel(PAGImageView pagImageView) {
                    if (listener != null) {
                        listener.onAnimationCancel();
                    }
                }

                @Override
                public void onAnimationRepeat(PAGImageView pagImageView) {
                    if (listener != null) {
                        listener.onAnimationRepeat();
                    }
                }

                @Override
                public void onAnimationUpdate(PAGImageView pagImageView) {
                    if (listener != null) {
                        listener.onAnimationUpdate();
                    }
                }
            };
        PAGImageView pagImageView = (PAGImageView) view;
        pagImageView.addListener(pagImageViewListener);
        // The wrapper is registered on the view before it is stored, so both hold the same object
        // that removal later looks up.
        pagListeners.put(pagImageView, pagImageViewListener);
    }

    // The map entry is removed and its wrapper is unregistered from the view.
    @Override
    public void removeAnimationListener(View view) {
        if (!(view instanceof PAGImageView)) {
            return;
        }
        for (Iterator<Map.Entry<PAGImageView, PAGImageView.PAGImageViewListener>>
        it = pagListeners.entrySet().iterator(); it.hasNext();) {
            Map.Entry<PAGImageView, PAGImageView.PAGImageViewListener> entry = it.next();
            // Entries match by identity, and removing through the iterator avoids a
            // ConcurrentModificationException while the loop continues.
            if (entry.getKey() == view) {
                entry.getKey().removeListener(entry.getValue());
                it.remove();
            }
        }
    }

    @Override
    public void playAnimation(View view, int startFrame) {
        if (!(view instanceof PAGImageView)) {
            return;
        }
        PAGImageView pagImageView = (PAGImageView) view;
        pagImageView.setCurrentFrame(startFrame);
        pagImageView.play();
    }

    @Override
    public int pauseAnimation(View view) {
        if (!(view instanceof PAGImageView)) {
            return 0;
        }
        PAGImageView pagImageView = (PAGImageView) view;
        // Returns the frame where playback stopped, which a caller can later pass to
        // resumeAnimation; non-PAG views report 0.
        pagImageView.pause();
        return pagImageView.currentFrame();
    }

    @Override
    public void cancelAnimation(View view, int startFrame) {
        if (!(view instanceof PAGImageView)) {
            return;
        }
        PAGImageView pagImageView = (PAGImageView) view;
        // Cancelling here means pausing and rewinding to startFrame; the loaded composition is not
        // cleared.
        pagImageView.pause();
        pagImageView.setCurrentFrame(startFrame);
    }

    @Override
    public void resumeAnimation(View view, int startFrame) {
        if (!(view instanceof PAGImageView)) {
            return;
        }
        PAGImageView pagImageView = (PAGImageView) view;
        // Same steps as playAnimation: jump to startFrame, then play.
        pagImageView.setCurrentFrame(startFrame);
        pagImageView.play();
    }

    @Override
    public boolean isPlaying(View view) {
        if (!(view instanceof PAGImageView)) {
            return false;
        }
        PAGImageView pagImageView = (PAGImageView) view;
        // Non-PAG views always report not playing.
        return pagImageView.isPlaying();
    }

    @Override
    public void startDownloadPag(String url, String dir, IPagDownloadCallback callback) {
        // Download parameters are sent as a JSON string; channel 1 and priority 50 are fixed for
        // every PAG download.
        JSONObject params = new JSONObject();
        try {
            params.put("url", url);
            params.put("file_path", dir);
            params.put("channel", 1);
            params.put("priority", 50);
        } catch (JSONException ignore) {}
        INetworkService networkPlugin =
            ServiceLookup.getDefaultImpl(INetworkService.class);
        // Only completion and errors reach callback; start and progress events are dropped and the
        // Result is not inspected.
        networkPlugin.download(params.toString(), new IDownloadCallback() {
            @Override
            public void onStart(long totalSize, Map<String, List<String>> map, int statusCode) {

            }

            @Override
            public void onProgressUpdate(long downloadBytes, long totalSize) {

            }

            @Override
            public void onFinish(Result result) {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onError(int errorType, int code) {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    @Override
    public File getPagFile(String dir) {
        File dirFile = new File(dir);
        // A missing path or a plain file yields null.
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return null;
        }
        File[] listFileArray = dirFile.listFiles();
        // listFiles returns null on an I/O error or an unreadable directory, which also yields
        // null here.
        if (listFileArray == null) {
            return null;
        }
        // Depth-first search in listFiles order, which File does not define, so with several
        // candidates the returned one can vary; a subdirectory's match is returned before later
        // entries are checked.
        for (File file : listFileArray) {
            if (file.isDirectory()) {
                File pagFile = getPagFile(file.getAbsolutePath());
                if (pagFile != null) {
                    return pagFile;
                }
            } else {
                String path = file.getAbsolutePath();
                // The extension test ignores case, and names starting with a dot are skipped, so
                // .a.pag is ignored while b.PAG is returned.
                if (path.toLowerCase().endsWith(".pag") &&
                    !file.getName().toLowerCase().startsWith(".")) {
                    return file;
                }
            }
        }
        return null;
    }
}
