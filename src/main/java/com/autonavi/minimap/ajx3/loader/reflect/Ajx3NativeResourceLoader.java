/*
 * Supplies images to the native resource loader. Each request is first offered to the host's
 * local-image listener. If the listener claims the URL, it is answered at once. Otherwise the
 * request is wrapped in a target, recorded in pendingRequests under its id, and bound to the app's
 * image loader on the main thread. That map is shared by request, cancel and the target callbacks.
 * Whichever of them removes an id first is the only one that reports to the callback.
 */
package com.autonavi.minimap.ajx3.loader.reflect;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import androidx.annotation.Keep;

import com.amap.AppInterfaces;
import com.amap.api.services.support.LabelValueConcat;
import com.amap.api.services.support.BitmapImageTarget;
import com.amap.api.services.support.BusinessLog;
import com.amap.api.services.support.UiThreadPoster;
import com.amap.jni.app.InterfaceAppImpl;
import com.amap.jni.app.NativeBitmap;
import com.autonavi.minimap.ajx3.app.AbstractWebImageLoader;
import com.autonavi.minimap.ajx3.app.ResourceLoader;
import com.autonavi.minimap.ajx3.app.WebImageLoaderCallback;
import com.autonavi.minimap.ajx3.interfaces.IAjxLocalImageListener;
import com.cynetia.navisdk.utils.BitmapUtil;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.ImageViewLoader;
import unnamed.MediaLoadCallback;
import unnamed.LoadSource;

@Keep
public class Ajx3NativeResourceLoader {

    private static final String GROUP = "pass.media";
    private static final String TAG = "Ajx3NativeResourceLoader";

    /**
     * Writes the listener into the single shared loader instance, so it affects every later
     * request; passing null sends all URLs to the image loader.
     */
    public static void setAjxLocalImageListener(IAjxLocalImageListener AjxLocalImageListener) {
        InstanceHolder.instance.localImageListener = AjxLocalImageListener;
    }

    /**
     * Re-initialises the ResourceLoader singleton with the shared loader and the app's native
     * readers on each call, and only then asks it for the native handle, so init must come before
     * getNativeResourceLoader.
     */
    public static long getResourceLoaderHandle() {
        ResourceLoader.getInstance().init(
            InstanceHolder.instance,
            InterfaceAppImpl.getInstance().getNativeAssetsReader(),
            InterfaceAppImpl.getInstance().getNativeImageDecoder(),
            InterfaceAppImpl.getInstance().getNativeDevice()
        );
        return ResourceLoader.getInstance().getNativeResourceLoader();
    }

    /**
     * Holder idiom: the loader is created the first time this class is touched, and every caller
     * gets that one instance.
     */
    public static final class InstanceHolder {
        public static final NativeImageLoader instance = new NativeImageLoader();
    }

    public static final class NativeImageLoader extends AbstractWebImageLoader {

        /**
         * Maps request id to its in-flight target; an entry exists only from bind until load,
         * failure or cancel removes it.
         */
        public final ConcurrentHashMap<Integer, MediaLoadCallback> pendingRequests = new ConcurrentHashMap<>();
        public IAjxLocalImageListener localImageListener;

        @Override
        public final void request(int reqId, String uri, int type, WebImageLoaderCallback callback) {
            BusinessLog.debug(TAG, "request", "reqId:" + reqId + ", uri:" + uri + ", type:" + type);
            // Local images are answered synchronously and never enter pendingRequests, so a later
            // cancel for that id finds nothing and does nothing.
            if (localImageListener != null && localImageListener.isLocalImage(uri)) {
                Bitmap localImage = localImageListener.getLocalImage(uri);
                if (localImage != null) {
                    // Local bitmaps pass BitmapUtil.getImageSizeByPhone() as the second argument,
                    // while bitmaps loaded through the target pass 1.0.
                    callback.onSuccess(new NativeBitmap(localImage, false), BitmapUtil.getImageSizeByPhone());
                } else {
                    BusinessLog.debug(TAG, "request", "reqId:" + reqId + "| ajxBitmap is null");
                    callback.onFailed("Java getLocalImage is null:" + uri);
                }
            } else {
                final ImageRequestTarget target = new ImageRequestTarget(reqId, type, callback);
                // The entry must be stored before binding, because the target's callbacks drop any
                // result whose id is no longer in the map.
                pendingRequests.put(reqId, target);
                bindRequest(uri, target);
            }
        }

        @Override
        public final void cancel(int reqId) {
            BusinessLog.debug(TAG, "cancel", "reqId:" + reqId);
            // Removing first claims the request: a load or failure arriving afterwards sees no
            // entry and stays silent, so the callback hears only onCancel.
            MediaLoadCallback target = pendingRequests.remove(reqId);
            if (target != null) {
                // The cast below holds because only ImageRequestTarget instances are ever put into
                // the map.
                cancelTarget(target);
                ((ImageRequestTarget) target).callback.onCancel();
            }
        }

        // 在主线程上把请求绑定到图片加载器
        public static void bindRequest(String uri, ImageRequestTarget target) {
            BusinessLog.debug(TAG, "bindOnMainThread", "uri:" + uri + ", target:" + target);
            BusinessLog.debug(TAG, "getImageLoaderByType", "type:" + target.type);
            // bind is only run on the main thread; off-main calls are handed to UiThreadPoster.post.
            final ImageViewLoader loader = AppInterfaces.getImageLoader();
            // bind runs directly when already on the main looper; from any other thread it is
            // posted, so the call returns before the bind happens.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                loader.bind(null, uri, null, 0, target);
            } else {
                UiThreadPoster.post(() -> loader.bind(null, uri, null, 0, target));
            }
        }

        // 在主线程上取消图片加载请求
        public static void cancelTarget(MediaLoadCallback target) {
            BusinessLog.debug(TAG, "cancelOnMainThread", "target:" + target);
            BusinessLog.debug(TAG, "getImageLoaderByType", "type:" + (target instanceof ImageRequestTarget ? ((ImageRequestTarget) target).type : 0));
            final ImageViewLoader loader = AppInterfaces.getImageLoader();
            // Same main-thread rule as binding: cancelRequest runs inline on the main looper,
            // otherwise it is posted.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                loader.cancelRequest(target);
            } else {
                UiThreadPoster.post(() -> loader.cancelRequest(target));
            }
        }

        /**
         * image load callback.
         */
        public final class ImageRequestTarget extends BitmapImageTarget {
            /**
             * Key back into pendingRequests; type is only carried through into log lines.
             */
            public final int requestId;
            public final int type;
            public final WebImageLoaderCallback callback;

            /**
             * A non-static inner class, so its callbacks can reach the enclosing loader's
             * pendingRequests.
             */
            public ImageRequestTarget(int requestId, int type, WebImageLoaderCallback callback) {
                BusinessLog.debug(TAG, "RequestTarget", LabelValueConcat.concat("reqId:", requestId, ",type", type));
                this.requestId = requestId;
                this.type = type;
                this.callback = callback;
            }

            @Override
            public final void onBitmapLoaded(Bitmap bitmap, LoadSource loadFrom) {
                BusinessLog.debug(TAG, "onBitmapLoaded", "type:" + type + "bitmap:" + bitmap + ",loadedFrom:" + loadFrom);
                // A missing entry means cancel or an earlier callback already claimed this id, so
                // nothing is reported.
                if (pendingRequests.remove(requestId) == null) {
                    return;
                }
                // A null bitmap on the success path is reported as a failure rather than wrapped.
                if (bitmap == null) {
                    callback.onFailed("Java bitmap is null");
                    return;
                }
                final NativeBitmap nativeBitmap = new NativeBitmap(bitmap, false);
                callback.onSuccess(nativeBitmap, 1.0F);
            }

            @Override
            public final void onBitmapFailed(Drawable drawable) {
                BusinessLog.error(TAG, "onBitmapFailed", "type:" + type + "drawable:" + drawable);
                // Same claim check as on success, so a cancelled request never gets onFailed.
                if (pendingRequests.remove(requestId) == null) {
                    return;
                }
                callback.onFailed("Java onBitmapFailed");
            }

            /**
             * Only logs; no callback is told that loading has started.
             */
            @Override
            public final void onPrepareLoad(Drawable drawable) {
                BusinessLog.debug(TAG, "onPrepareLoad", "type:" + type + "drawable:" + drawable);
            }

        }

    }

}
