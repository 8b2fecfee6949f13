/*
 * Keeps the animation entries of one download session keyed by URL, starts a download for each,
 * and on completion fills in the file and image paths and reports to the listener. Both
 * addMoveEntry and downloadAll clear the store and replace the listener before starting, so a new
 * session drops the entries of the one before. Results for URLs no longer stored are ignored.
 * Completion work is posted to the main thread, and the store is read there.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.api.services.support.GuideLottieDownloadCallback;
import com.autonavi.bundle.uitemplate.util.LottieDownloadUtil;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * lottie 下载缓存
 *
 */
public final class LottieDownloadCache {
    public final LottieInfoStore store = new LottieInfoStore(new LottieStoreCallback(this));

    public static final class LottieInfoStore {
        /**
         * Keyed by URL, not by the caller's name key; the first entry stored for a URL wins.
         */
        public final HashMap<String, LottieInfo> map = new HashMap<>();

        public LottieInfoStore(LottieStoreCallback storeCallback) {
        }

        /**
         * The first argument is not used. Entries with an empty URL, a URL already stored or a
         * null info are dropped, so two names sharing one URL keep only the first.
         */
        public final void put(String str, String str2, LottieInfo irLottieInfo) {
            if (!TextUtils.isEmpty(str2) && !map.containsKey(str2) && irLottieInfo != null) {
                map.put(str2, irLottieInfo);
            }
        }

        public final void clear() {
            map.clear();
        }

    }

    public final void addMoveEntry(LottieInfo irLottieInfo, LottieManager.MoveTask.Callback callback) {
        if (irLottieInfo == null) {
            return;
        }
        // Clearing happens before the URL check, so a move entry without a URL still drops the
        // previous session's entries, though the listener stays unchanged.
        store.clear();
        String str = irLottieInfo.url;
        if (TextUtils.isEmpty(str)) {
            return;
        }
        store.put("Move", str, irLottieInfo);
        listener = callback;
        LottieDownloadUtil.downloadLottieAdvanced(str, new GuideLottieDownloadCallback(this));
    }



    public final void downloadAll(LinkedHashMap<String, LottieDownloadCache.LottieInfo> linkedHashMap, LottieManager.DownloadListener lottieListener) {
        // An empty map returns before clearing, so the previous entries and listener stay in
        // place.
        if (linkedHashMap.isEmpty()) {
            return;
        }
        store.clear();
        listener = lottieListener;
        for (Map.Entry<String, LottieDownloadCache.LottieInfo> entry : linkedHashMap.entrySet()) {
            LottieDownloadCache.LottieInfo irLottieInfo = entry.getValue();
            String str = irLottieInfo.url;
            String key = entry.getKey();
            // Entries with an empty URL are skipped. For a repeated URL a second download still
            // starts, though only the first info is stored, and both completions then update that
            // same info.
            if (!TextUtils.isEmpty(str)) {
                store.put(key, str, irLottieInfo);
                LottieDownloadUtil.downloadLottieAdvanced(str, new GuideLottieDownloadCallback(this));
            }
        }
    }

    /**
     * An animation is downloaded: on the main thread, the guide stored under its url gets the
     * file (its images beside it) and the listener is told. Nothing happens once the store is
     * cleared or the listener dropped (the session ended).
     */
    public final void onDownloaded(final String url, final String filePath) {
        // The zero delay only moves the work onto the main thread. The store and listener are read
        // when the task runs there, not when the download finished.
        com.amap.api.services.a.MainThreadScheduler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LottieInfo info = store.map.get(url);
                LottieManager.DownloadListener current = listener;
                if (info == null || current == null) {
                    return;
                }
                info.filePath = filePath;
                // The parent folder of the file, so /a/b/anim.json gives /a/b.
                info.imagePath = new File(filePath).getParent();
                current.onDownloaded(info);
            }
        }, 0L);
    }

    /** Told about moves and downloads of this cache; null when nobody listens. */
    public LottieManager.DownloadListener listener;

    /**
     * Combines both callback types so one object can be passed as either.
     */
    public interface Listener extends LottieManager.MoveTask.Callback, LottieManager.DownloadListener {
    }

    /**
     * lottie 动作的下载信息
     */
    public static final class LottieInfo{
        public String url;
        public String key;
        public long delayTime;
        public long idleTime;
        /** The downloaded animation file, and the folder of its images; null until downloaded. */
        public String filePath;
        public String imagePath;

        @Override
        @NonNull
        public final String toString() {
            // The state is always printed as a fixed 0.
            return "IRLottieInfo{key='" + key + "', state=0, url='" + url + "', filePath='" + filePath + "', imagePath='" + imagePath + "', delayTime=" + delayTime + ", idleTime=" + idleTime + "}";
        }
    }
}
