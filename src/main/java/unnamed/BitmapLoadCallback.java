/*
 * Handles the outcome of one image load for a single ImmersiveModelInfo.a item and reports it to a
 * RequestTracker that holds the urls still outstanding. On success, an ImmersiveModelInfo.i item
 * can be redrawn to a fixed size, gets the bitmap and the flag e, and passes the same bitmap to
 * every listed item with the same url that has none yet. For ImmersiveModelInfo.b, only the flag e
 * is set on matching items. Success and failure both remove the item's url from the tracker, and
 * the tracker's callback runs when that removal leaves the pending set empty.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.amap.api.services.support.ImmersiveModelInfo;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.common.utils.DebugConstant;

import java.util.List;

public final class BitmapLoadCallback extends com.amap.api.services.a.BitmapLoadTargetBase {
    public final ImageBatchLoader listener;
    /**
     * Other items that may share this load; when null or empty, nothing is shared.
     */
    public final List pendingTargets;
    /**
     * Tracker whose pending set and callback are updated after every result.
     */
    public final ImageBatchLoader.RequestTracker owner;
    public final ImmersiveModelInfo.a source;
    public final boolean scaleBitmap;

    public BitmapLoadCallback(ImageBatchLoader imageBatchLoader, ImmersiveModelInfo.a item, boolean z, List list, ImageBatchLoader.RequestTracker requestTracker) {
        this.listener = imageBatchLoader;
        this.source = item;
        this.scaleBitmap = z;
        this.pendingTargets = list;
        this.owner = requestTracker;
    }

    @Override
    public final void onPrepareLoad(Drawable drawable) {
    }

    @Override
    public final void onBitmapFailed(Drawable drawable) {
        ImmersiveModelInfo.a item = this.source;
        // The tracker key is the url from field a for ImmersiveModelInfo.i and h for ImmersiveModelInfo.b; other item types are
        // never removed from pending.
        String str = item instanceof ImmersiveModelInfo.i ? ((ImmersiveModelInfo.i) item).a : item instanceof ImmersiveModelInfo.b ? ((ImmersiveModelInfo.b) item).h : null;
        if (DebugConstant.DEBUG) {
            this.owner.pending.size();
        }
        ImageBatchLoader.RequestTracker requestTracker = this.owner;
        if (TextUtils.isEmpty(str)) {
            return;
        }
        requestTracker.pending.remove(str);
        // Stop while other urls are still pending or when no callback is set, so onFinished runs
        // only on the removal that empties the set.
        if (!requestTracker.pending.isEmpty() || requestTracker.callback == null) {
            return;
        }
        requestTracker.callback.onFinished();
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, LoadSource loadSource) {
        String str;
        ImmersiveModelInfo.a item = this.source;
        if (item instanceof ImmersiveModelInfo.i) {
            ImmersiveModelInfo.a weatherInfo = (ImmersiveModelInfo.i) item;
            // The target width is 32dp in pixels and the height is truncated to 0.86 of that; at
            // 3x density that is 96 by 82 (82.56 truncated).
            if (this.scaleBitmap) {
                int dpToPx = com.amap.api.services.a.DpConverter.dpToPx(AMapAppGlobal.getApplication().getApplicationContext(), 32);
                int i = (int) (dpToPx * 0.86d);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Matrix matrix = new Matrix();
                // Each axis scales on its own, so aspect ratio is not kept; a 200x200 source
                // scales by 0.48 horizontally and 0.41 vertically.
                matrix.postScale((dpToPx * 1.0f) / width, (i * 1.0f) / height, 0.0f, 0.0f);
                Bitmap createBitmap = Bitmap.createBitmap(dpToPx, i, Bitmap.Config.ARGB_4444);
                new Canvas(createBitmap).drawBitmap(bitmap, matrix, new Paint());
                weatherInfo.b = createBitmap;
                // Reassigned so the sharing loop below hands out the scaled copy, not the
                // original.
                bitmap = createBitmap;
            }
            str = weatherInfo.a;
            weatherInfo.e = true;
            List targets = this.pendingTargets;
            // share the bitmap with other items waiting on the same url
            if (!TextUtils.isEmpty(str) && bitmap != null && targets != null && !targets.isEmpty()) {
                for (ImmersiveModelInfo.a target : (List<ImmersiveModelInfo.a>) targets) {
                    // Only items without a bitmap are filled, so a bitmap an item already holds is
                    // never replaced.
                    if (TextUtils.equals(str, target.a) && target.b == null) {
                        target.b = bitmap;
                        target.e = true;
                    }
                }
            }
        } else if (item instanceof ImmersiveModelInfo.b) {
            ImmersiveModelInfo.b feedItem = (ImmersiveModelInfo.b) item;
            str = feedItem.h;
            feedItem.e = true;
            List targets = this.pendingTargets;
            if (!TextUtils.isEmpty(str) && targets != null && !targets.isEmpty()) {
                for (ImmersiveModelInfo.a target : (List<ImmersiveModelInfo.a>) targets) {
                    // The feed item's url in h is compared with each target's field a.
                    if (TextUtils.equals(str, target.a)) {
                        target.e = true;
                    }
                }
            }
        } else {
            // Items of other types leave str null, so the check below returns without touching the
            // tracker.
            str = null;
        }
        if (DebugConstant.DEBUG) {
            this.owner.pending.size();
        }
        ImageBatchLoader.RequestTracker requestTracker = this.owner;
        if (TextUtils.isEmpty(str)) {
            return;
        }
        requestTracker.pending.remove(str);
        // Same completion rule as in onBitmapFailed: notify only when this removal empties the
        // pending set.
        if (!requestTracker.pending.isEmpty() || requestTracker.callback == null) {
            return;
        }
        requestTracker.callback.onFinished();
    }
}
