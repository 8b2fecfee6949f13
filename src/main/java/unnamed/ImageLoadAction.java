/*
 * Loads network images for AJX pictures. It builds a load policy from the flags in PictureParams
 * and fills the $w/$h placeholders in the URL with the container's size, scaled by screen density.
 * It then hands the request to the executor, after an optional synchronous cache attempt. When the
 * container has no size yet, the load waits for PreDrawSizeListener, which fills in the size on
 * the first pre-draw with positive dimensions and calls the executor itself. The shared params
 * object is changed in place: realUrl, loadUri, loadPolicy and imageSize are set here.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.image.PictureParams;
import com.autonavi.minimap.ajx3.loader.AjxLoadExecutor;
import com.autonavi.minimap.ajx3.loader.ImageCallback;
import com.autonavi.minimap.ajx3.loader.action.AjxHttpLoadAction;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.util.ImageSizeUtils;
import com.autonavi.minimap.ajx3.util.PathUtils;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import java.lang.ref.WeakReference;

public class ImageLoadAction extends AjxHttpLoadAction {

    public ImageLoadAction(@NonNull AjxLoadExecutor executor) {
        super(executor);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull PictureParams params, @NonNull ImageCallback imageCallback, @Nullable View containerView, @Nullable IAjxContext context1) {
        final String originalUrl = params.realUrl;
        String finalUrl = originalUrl;
        // The policy starts at 0 and each inherited handle* call transforms the previous result in
        // this fixed order.
        int loadPolicy = 0;
        
        // Handle volatile URLs
        if (params.isVolatile) {
            loadPolicy = handleVolatile(loadPolicy);
        }
        
        // Handle fast mode
        if (params.isFastMode) {
            loadPolicy = handleFastMode(loadPolicy);
        }
        
        // Handle preload
        if (params.isPreLoad) {
            loadPolicy = handlePreLoadPolicy(loadPolicy);
        }
        
        // Handle GIF files
        if (PathUtils.isGif(finalUrl)) {
            loadPolicy = handleGifPolicy(loadPolicy);
        }
        
        // Handle size calculation
        if (params.isCalculateSize) {
            loadPolicy = handleCalculateSize(loadPolicy);
        }
        
        // 获取ImageSize
        params.imageSize = ImageSizeUtils.getImageSizeByName(ImageSizeUtils
                .getSizeNameForNetworkFile(finalUrl));

        // 此处实现 $w, $h 的替换
        // 如果容器先有宽高，直接取容器宽高计算
        // 如果容器无宽高，则在preDraw计算
        // 如果容器为空，直接回调失败
        boolean useCustomTarget = false;
        // An empty URL, or one with neither placeholder, skips the size step and leaves
        // useCustomTarget false.
        if (TextUtils.isEmpty(finalUrl) || (!finalUrl.contains("$w") && !finalUrl.contains("$h"))) {
            // 如果没有宽高占位符
        } else {
            if (containerView == null) {
                // Placeholders with no view to measure end the load at once with a null failure.
                imageCallback.onBitmapFailed(null);
                return;
            }

            int viewWidth = containerView.getWidth();
            int viewHeight = containerView.getHeight();

            // With no measured size, the layout width and height declared on a ViewExtension are
            // converted to pixels instead.
            if (viewWidth == 0 || viewHeight == 0) {
                if (containerView instanceof ViewExtension) {
                    ViewExtension extension = (ViewExtension) containerView;
                    float width = extension.getSize("width");
                    float height = extension.getSize("height");

                    viewWidth = DimensionUtils.standardUnitToPixelOfLayout(width);
                    viewHeight = DimensionUtils.standardUnitToPixelOfLayout(height);
                }
            }

            if (viewWidth == 0 || viewHeight == 0) {
                // Still zero, so the load is deferred with the original URL and the current
                // policy. This path never reaches the ent parameter or the sync cache step below.
                ViewTreeObserver.OnPreDrawListener listener = new PreDrawSizeListener(containerView, originalUrl, params, imageCallback, mExecutor, loadPolicy);
                containerView.getViewTreeObserver().addOnPreDrawListener(listener);
                return;

            } else {
                // Example: a 720x360 view at 480 dpi gives a ratio of 1.5, so $w becomes 480 and
                // $h becomes 240.
                finalUrl = applySizePlaceholders(context, originalUrl, viewWidth, viewHeight);
                params.realUrl = finalUrl;
                useCustomTarget = true;
            }
        }

        // Add ent=-1 parameter
        try {
            // ent=-1 is added only when decode handling is requested and no size was substituted.
            // In that case realUrl still equals the original URL. A parse failure is logged and
            // finalUrl is kept unchanged.
            if (params.needHandleDecode && !useCustomTarget) {
                finalUrl = Uri.parse(params.realUrl)
                        .buildUpon()
                        .appendQueryParameter("ent", "-1")
                        .build()
                        .toString();
            }
        } catch (Throwable throwable) {
            ImLog.logException(throwable);
        }

        // loadUri may carry the ent parameter while realUrl does not.
        params.loadUri = Uri.parse(finalUrl);
        params.loadPolicy = loadPolicy;

        boolean loadResult = false;
        if (params.isSyncLoadCache) {
            // The adjusted policy is stored only in params. If the sync load returns false, the
            // async load below runs with that adjusted policy.
            params.loadPolicy = handleSyncLoadCache(loadPolicy);

            loadResult = doLoadImageSync(context, params, imageCallback);
        }

        if (!loadResult) {
            mExecutor.doLoadImage(context, params, imageCallback);
        }
    }

    @Override
    public byte[] loadImage(@NonNull Context context, @NonNull PictureParams params) {
        // The byte-returning overload always returns null.
        return null;
    }

    /**
     * Holds the view, callback and executor weakly, so a pending listener does not keep them
     * alive. Params are held strongly.
     */
    public static class PreDrawSizeListener implements ViewTreeObserver.OnPreDrawListener {
        public WeakReference<View> viewRef;
        public WeakReference<ImageCallback> callbackRef;
        public WeakReference<AjxLoadExecutor> executorRef;
        public PictureParams params;
        public String url;
        public int loadPolicy;

        public PreDrawSizeListener(View view, String url, PictureParams params, ImageCallback callback, AjxLoadExecutor executor, int loadPolicy) {
            this.url = url;
            this.params = params;
            viewRef = new WeakReference<>(view);
            callbackRef = new WeakReference<>(callback);
            executorRef = new WeakReference<>(executor);
            this.loadPolicy = loadPolicy;
        }

        @Override
        public boolean onPreDraw() {
            final ImageCallback callback = callbackRef.get();
            final AjxLoadExecutor executor = executorRef.get();
            // Returning true lets drawing go on. The listener stays attached when a reference has
            // been cleared or when the size is still zero.
            if (callback == null || executor == null) {
                return true;
            }

            final View critical = viewRef.get();
            if (critical == null) {
                return true;
            }

            final ViewTreeObserver viewTreeObserver = critical.getViewTreeObserver();
            if (!viewTreeObserver.isAlive()) {
                return true;
            }

            // get the updated sizes
            final int newExplicitWidth = critical.getWidth();
            final int newExplicitHeight = critical.getHeight();
            if (newExplicitWidth > 0 && newExplicitHeight > 0) {
                // Removed before loading so that one layout triggers the load only once.
                viewTreeObserver.removeOnPreDrawListener(this);
                String newUrl = applySizePlaceholdersStatic(critical.getContext(), url, newExplicitWidth, newExplicitHeight);

                if (params != null) {
                    params.realUrl = newUrl;
                    params.loadUri = Uri.parse(newUrl);
                    params.loadPolicy = loadPolicy;

                    executor.doLoadImage(critical.getContext(), params, callback);
                }
            }

            return true;
        }
    }

    public static String applySizePlaceholdersStatic(Context context, String url, int w, int h) {
        return applySizePlaceholders(context, url, w, h);
    }

    public static String applySizePlaceholders(@NonNull Context context, @NonNull String url, int w, int h) {
        String newUrl = null;
        // Ratio is densityDpi / 320, and sizes shrink only above 320 dpi. At 640 dpi, 301 px
        // becomes (int) 150.5 = 150.
        float ratio = context.getApplicationContext().getResources().getDisplayMetrics().densityDpi / 320f;
        if (ratio > 1) {
            w = (int) (w / ratio);
            h = (int) (h / ratio);
        }
        // The dollar sign is regex-escaped, and every occurrence of each placeholder is replaced.
        newUrl = url.replaceAll("\\$w", String.valueOf(w));
        newUrl = newUrl.replaceAll("\\$h", String.valueOf(h));
        return newUrl;
    }
}
