package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.api.services.support.hf;
import com.autonavi.bundle.uitemplate.util.LottieDownloadUtil;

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
        public final HashMap<String, LottieInfo> map = new HashMap<>();

        public LottieInfoStore(LottieStoreCallback storeCallback) {
        }

        public final void put(String str, String str2, LottieInfo irLottieInfo) {
            if (!TextUtils.isEmpty(str2) && !map.containsKey(str2) && irLottieInfo != null) {
                map.put(str, irLottieInfo);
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
        store.clear();
        String str = irLottieInfo.url;
        if (TextUtils.isEmpty(str)) {
            return;
        }
        store.put("Move", str, irLottieInfo);
        LottieDownloadUtil.downloadLottieAdvanced(str, new hf());
    }



    public final void downloadAll(LinkedHashMap<String, LottieDownloadCache.LottieInfo> linkedHashMap, LottieManager.DownloadListener lottieListener) {
        if (linkedHashMap.isEmpty()) {
            return;
        }
        store.clear();
        for (Map.Entry<String, LottieDownloadCache.LottieInfo> entry : linkedHashMap.entrySet()) {
            LottieDownloadCache.LottieInfo irLottieInfo = entry.getValue();
            String str = irLottieInfo.url;
            String key = entry.getKey();
            if (!TextUtils.isEmpty(str)) {
                store.put(key, str, irLottieInfo);
                LottieDownloadUtil.downloadLottieAdvanced(str, new hf());
            }
        }
    }

    /** Told about moves and downloads of this cache; null when nobody listens. */
    public Listener listener;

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

        @Override
        @NonNull
        public final String toString() {
            return "IRLottieInfo{key='" + key + "', state=0, url='" + url + "', filePath='null', imagePath='null', delayTime=" + delayTime + ", idleTime=" + idleTime + "}";
        }
    }
}
