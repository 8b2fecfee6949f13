/*
 * Starts image loads for an inclusive index range of a feed list, with one image loader request
 * per distinct non-empty URL. Requests in flight are kept in the tracker's URL-to-callback map,
 * which cancelAll walks to cancel them. The caller's listener is stored so the tracker callback
 * can notify it. When the input is empty, the range is invalid or no request starts, the caller is
 * notified at once instead.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.amap.AppInterfaces;
import com.amap.api.services.support.ImmersiveModelInfo;
import com.amap.api.services.support.FeedImagesLoadedListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ImageBatchLoader {

    public interface OnFinishedListener {
        void onFinished();
    }

    /**
     * Holds the listener from the latest accepted loadImages call; the tracker callback reads it,
     * so a later call replaces who gets told.
     */
    public OnFinishedListener listener;

    // 所有请求结束后通知当前监听者
    public final RequestTracker tracker = new RequestTracker(new RequestTracker.Callback2() {
        @Override
        public void onFinished() {
            // Copying the field first keeps the null check and the call on the same object even if
            // loadImages reassigns the field in between.
            final OnFinishedListener l = listener;
            if (l != null) l.onFinished();
        }
    });

    /**
     * 指定区间批量加载
     */
    public void loadImages(@NonNull List<ImmersiveModelInfo.b> items,
                           Pair<Integer, Integer> range,
                           FeedImagesLoadedListener listener1) {

        if (items == null || items.isEmpty()) {
            if (listener1 != null) listener1.onFinished();
            return;
        }
        final int start = range.first;
        final int end = range.second;
        // Both ends are inclusive and end must be a valid index: with five items, range (1, 4)
        // passes while (2, 5) is rejected because 5 exceeds 4.
        if (start < 0 || end < 0 || end < start || end > items.size() - 1) {
            if (listener1 != null) listener1.onFinished();
            return;
        }

        this.listener = listener1;
        tracker.pending.clear();

        boolean started = false;
        for (int i = start; i <= end; i++) {
            final ImmersiveModelInfo.a item = items.get(i);
            if (item.e) continue;

            // A callback is built for every item that is not skipped, though only the first item
            // with a given URL is actually requested.
            BitmapLoadCallback cb = new BitmapLoadCallback(this, item, false, items, tracker);
            String url = item.a;
            // 同一地址只请求一次
            if (!TextUtils.isEmpty(url) && !tracker.pending.containsKey(url)) {
                tracker.pending.put(url, cb);
                AppInterfaces.getImageLoader().bind(null, item.a, null, -1, cb);
                started = true;
            }
        }

        // Reached with started still false when every item was skipped, had an empty URL or
        // repeated an earlier URL, so the caller is notified anyway.
        if (!started && listener1 != null) listener1.onFinished();
    }

    /**
     * 取消所有尚未完成的图片请求
     */
    public void cancelAll() {
        if (tracker.pending != null) {
            for (Object o : tracker.pending.entrySet()) {
                Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
                AppInterfaces.getImageLoader()
                        .cancelRequest((MediaLoadCallback) e.getValue());
            }
        }
        // Clearing after the loop leaves the map empty for the next loadImages call.
        tracker.pending.clear();
    }

    public static final class RequestTracker {
        public interface Callback2 {
            void onFinished();
        }

        public final HashMap<String, MediaLoadCallback> pending;
        public final Callback2 callback;

        public RequestTracker(Callback2 callback) {
            this.callback = callback;
            this.pending = new HashMap<String, MediaLoadCallback>();
        }

    }
}
