/*
 * Captures the map as an image file or as a Bitmap. A capture request asks the map view for its GL
 * surface contents through createBitmapFromGLSurface and hands it a MapViewBitmapCallback. When
 * the frame arrives, that callback either draws the activity's whole content view while the frame
 * is lent to the map manager, or uses the frame alone. It then crops, encodes and writes the image
 * on BackgroundScheduler and reports the path or a failure to the IScreenShotCallback through
 * UiThreadPoster, after onPrepare was called at request time. captureQuick is a separate static
 * route that copies the surface pixels with PixelCopy and returns the Bitmap itself.
 */
package com.autonavi.map.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.amap.api.services.support.ScreenshotOptions;
import com.amap.api.services.support.UiThreadPoster;
import com.amap.api.services.support.BackgroundScheduler;
import com.amap.bundle.blutils.FileUtil;
import com.autonavi.ae.gmap.AMapSurface;
import com.autonavi.common.IPageContext;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.autonavi.server.aos.serverkey;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 地图绘制层的截屏工具
 */
public final class GLMapViewScreenshot {
    /**
     * Declared volatile so that a thread passing the unlocked check in getInstance sees a fully
     * constructed object.
     */
    public static volatile GLMapViewScreenshot instance;

    public interface ScreenShotFinishCallback {
        void onScreenShotFinish(String path);
    }

    /**
     * Receives the result of captureQuick; the Bitmap is null on each failure path, including API
     * levels below N.
     */
    public interface IQuickScreenShotCallback {
        void onFinished(Bitmap bitmap);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each creating one.
     */
    public static GLMapViewScreenshot getInstance() {
        if (instance == null) {
            synchronized (GLMapViewScreenshot.class) {
                if (instance == null) {
                    instance = new GLMapViewScreenshot();
                }
            }
        }
        return instance;
    }

    /**
     * 进行截屏
     */
    public synchronized void captureScreenShot(final IMapManager iMapManager, final IScreenShotCallback iScreenShotCallback, ScreenshotOptions screenRect) {
        // Adds nothing to captureWithOptions; the ScreenshotOptions pass through unchanged.
        captureWithOptions(iMapManager, iScreenShotCallback, screenRect);
    }

    /**
     * Captures only the GL frame (fullWindow false, default options). Unlike captureWithOptions, a
     * null manager returns before onPrepare, and a missing view or a zero width or height is
     * reported through onFailure.
     */
    public synchronized void captureMapView(IMapManager iMapManager, final IScreenShotCallback iScreenShotCallback) {
        if (iMapManager == null) {
            return;
        }
        iScreenShotCallback.onPrepare();
        IMapView aMapView = iMapManager.getMapView();
        if (aMapView != null && aMapView.getWidth() > 0 && aMapView.getHeight() > 0) {
            aMapView.createBitmapFromGLSurface(0, 0, aMapView.getWidth(), aMapView.getHeight(), new MapViewBitmapCallback(iMapManager, iScreenShotCallback, false, null));
        } else {
            iScreenShotCallback.onFailure();
        }
    }

    /**
     * The lock covers only starting the request; the bitmap comes back later through
     * MapViewBitmapCallback, so a second capture can start before the first one finishes.
     */
    public synchronized void captureWithOptions(final IMapManager iMapManager, final IScreenShotCallback iScreenShotCallback, ScreenshotOptions screenRect) {
        MapViewBitmapCallback mapViewBitmapCallback;
        iScreenShotCallback.onPrepare();
        IMapView aMapView = iMapManager.getMapView();
        if (aMapView != null) {
            // Null options select a whole-window capture with ScreenshotOptions.wholeWindow() and
            // useMaxHeight set (see the constructor).
            if (screenRect == null) {
                mapViewBitmapCallback = new MapViewBitmapCallback(iMapManager, iScreenShotCallback, true, null);
            } else {
                // The ScreenshotOptions's fullWindow flag chooses between a full-window capture and a copy of the raw GL
                // frame.
                mapViewBitmapCallback = new MapViewBitmapCallback(iMapManager, iScreenShotCallback, screenRect.fullWindow, screenRect);
            }
            aMapView.createBitmapFromGLSurface(0, 0, aMapView.getWidth(), aMapView.getHeight(),
                    mapViewBitmapCallback);
        }
    }

    public interface IScreenShotCallback {
        /**
         * 准备开始执行
         */
        void onPrepare();

        void onFailure();

        void onScreenShotFinish(String path);
    }

    /**
     * Carries one request's settings from the request to the asynchronous frame result. The fields
     * are public, so savePath, clearCache and fullWindow can be changed on the instance before the
     * frame arrives.
     */
    public static final class MapViewBitmapCallback implements IMapView.ICraopMapCallBack {
        
        public IScreenShotCallback callback = null;
        public final IMapManager mapManager;
        public String savePath;
        public boolean fullWindow;
        /**
         * The constructor sets this to false and it is final, so saveScreenShot writes plain JPEG
         * bytes.
         */
        public final boolean encryptOutput;
        public boolean clearCache;
        /**
         * True only when no options were given; the full-window bitmap is then made tall enough
         * for the whole content view.
         */
        public boolean useMaxHeight;
        // screen size in f/g; clip region flag in a, its x, y, width, height in b, c, d, e
        public final ScreenshotOptions clipParams;
        
        /**
         * fullWindow and clearCache are each assigned twice, and the later assignment wins.
         * savePath starts null, so unless a caller sets it, images are written by
         * FileUtil.saveBitmap.
         */
        public MapViewBitmapCallback(IMapManager iMapManager, IScreenShotCallback callback, boolean fullWindow, ScreenshotOptions clipParams) {
            this.fullWindow = true;
            this.clearCache = false;
            this.useMaxHeight = false;
            this.callback = callback;
            this.fullWindow = fullWindow;
            this.clearCache = false;
            this.mapManager = iMapManager;
            this.encryptOutput = false;
            this.savePath = null;
            if (clipParams != null) {
                this.clipParams = clipParams;
                this.useMaxHeight = false;
            } else {
                this.clipParams = ScreenshotOptions.wholeWindow();
                this.useMaxHeight = true;
            }
        }
        
        @Override
        public final void onCallBack(final Bitmap bitmap) {
            // A null frame only posts onFailure, and only when a callback is set; no background
            // work is scheduled.
            if (bitmap == null) {
                if (this.callback != null) {
                    UiThreadPoster.post(new Runnable() {
                        public final void run() {
                            MapViewBitmapCallback.this.callback.onFailure();
                        }
                    });
                    return;
                }
                return;
            }
            UiThreadPoster.post(new Runnable() {
                public final void run() {
                    Bitmap bitmap1;
                    // Full-window path: the frame is given to the map manager, the activity's
                    // content view is drawn into a new RGB_565 bitmap, and the frame is taken back
                    // with resetMapView(null).
                    if (MapViewBitmapCallback.this.fullWindow) {
                        configureBitmap(MapViewBitmapCallback.this, bitmap);
                        MapViewBitmapCallback.this.mapManager.resetMapView(bitmap);
                        IPageContext aMapPageContext = AMapPageUtil.getPageContext();
                        // Without a page context or activity, the runnable ends here and neither
                        // callback method is called.
                        if (aMapPageContext == null) {
                            return;
                        }
                        Activity context = aMapPageContext.getActivity();
                        if (context == null) {
                            return;
                        }
                        View rootView = context.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
                        // clearCache is false unless a caller sets it on the instance.
                        if (MapViewBitmapCallback.this.clearCache) {
                            clearViewCaches(rootView);
                        }
                        int viewHeight = rootView.getBottom() - rootView.getTop();
                        // Height from the window top to the screen height held in clipParams.screenHeight;
                        // for example g=2340 and a root top of 80 gives 2260.
                        int totalAvailableHeight = MapViewBitmapCallback.this.clipParams.screenHeight - rootView.getTop();
                        Bitmap viewWholeBitmap = null;
                        try {
                            // With useMaxHeight, an available height of 2260 and a view height of
                            // 2300 give a 2300-pixel bitmap. With explicit options the height
                            // stays 2260, so a taller view is cut at the bottom.
                            Bitmap createBitmap = Bitmap.createBitmap(MapViewBitmapCallback.this.clipParams.screenWidth,
                                    MapViewBitmapCallback.this.useMaxHeight ? Math.max(totalAvailableHeight, viewHeight) : totalAvailableHeight,
                                    Bitmap.Config.RGB_565);
                            viewWholeBitmap = createBitmap;
                            rootView.draw(new Canvas(createBitmap));
                        } catch (Throwable th) {
                            // A failed allocation or draw leaves viewWholeBitmap null; the
                            // background step then reports onFailure.
                            if (viewWholeBitmap != null && !viewWholeBitmap.isRecycled()) {
                                viewWholeBitmap.recycle();
                            }
                            viewWholeBitmap = null;
                        }
                        // This runs after the try/catch, so the map manager is reset whether or
                        // not the draw succeeded.
                        MapViewBitmapCallback.this.mapManager.resetMapView((Bitmap) null);
                        bitmap1 = viewWholeBitmap;
                    } else {
                        // Map-only path: the result is built from the raw GL frame with no view
                        // drawing.
                        bitmap1 = Bitmap.createBitmap(bitmap);
                    }
                    // In both branches the raw frame is no longer read after this point.
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    final Bitmap resultBitmap = bitmap1;
                    // Cropping, encoding and file writing run through BackgroundScheduler and not on the UiThreadPoster path;
                    // the finish callback is posted back through UiThreadPoster.
                    BackgroundScheduler.schedule(new Runnable() {
                        public final void run() {
                            // If the result bitmap is missing, for example because drawing the
                            // view threw, a failure callback is sent.
                            if (resultBitmap != null && !resultBitmap.isRecycled()) {
                                String aBSize = null;
                                Bitmap clipBmp = null;
                                try {
                                    // Clip example: for a 1080x2260 result with x=100, y=2000,
                                    // width=1000, height=400, outRight is 20 and outBottom is 140,
                                    // so a 980x260 region is cut.
                                    if (MapViewBitmapCallback.this.clipParams.clip) {
                                        Bitmap bmp = resultBitmap;
                                        int x = MapViewBitmapCallback.this.clipParams.clipX;
                                        int y = MapViewBitmapCallback.this.clipParams.clipY;
                                        int width = MapViewBitmapCallback.this.clipParams.clipWidth;
                                        int height = MapViewBitmapCallback.this.clipParams.clipHeight;
                                        int outRight = (x + width) - bmp.getWidth();
                                        int outBottom = (y + height) - bmp.getHeight();
                                        if (outRight > 0) {
                                            width -= outRight;
                                        }
                                        // Math.max(1, …) keeps the size positive when the region
                                        // lies past the right or bottom edge. Only width and
                                        // height are trimmed; x and y are used as given.
                                        clipBmp = Bitmap.createBitmap(bmp, x, y, Math.max(1, width), Math.max(1, outBottom > 0 ? height - outBottom : height));
                                    }
                                    // A set savePath routes to saveScreenShot; otherwise
                                    // FileUtil.saveBitmap writes the image. Either way the cropped
                                    // bitmap is used when one was made.
                                    if (!TextUtils.isEmpty(MapViewBitmapCallback.this.savePath)) {
                                        aBSize = clipBmp != null ? MapViewBitmapCallback.saveScreenShot(MapViewBitmapCallback.this, clipBmp) : MapViewBitmapCallback.saveScreenShot(MapViewBitmapCallback.this, resultBitmap);
                                    } else if (clipBmp != null) {
                                        aBSize = FileUtil.saveBitmap(clipBmp);
                                    } else {
                                        aBSize = FileUtil.saveBitmap(resultBitmap);
                                    }
                                } catch (Throwable th) {
                                }
                                // An exception while cropping or saving is swallowed and leaves
                                // aBSize null, so onScreenShotFinish is still posted, with a null
                                // path.
                                if (!resultBitmap.isRecycled()) {
                                    resultBitmap.recycle();
                                }
                                if (clipBmp != null && !clipBmp.isRecycled()) {
                                    clipBmp.recycle();
                                }
                                final String finalPath = aBSize;
                                UiThreadPoster.post(new Runnable() {
                                    public final void run() {
                                        MapViewBitmapCallback.this.callback.onScreenShotFinish(finalPath);
                                    }
                                });
                            } else if (MapViewBitmapCallback.this.callback != null) {
                                UiThreadPoster.post(new Runnable() {
                                    public final void run() {
                                        MapViewBitmapCallback.this.callback.onFailure();
                                    }
                                });
                            }
                        }
                    }, 0L);
                }
            });
        }

        /**
         * Walks the view tree depth first. Only hardware-accelerated ViewExtension views whose
         * BaseProperty reports canSupportBorderClip have their drawing cache destroyed; every
         * ViewGroup is descended into whatever its type.
         */
        public static void clearViewCaches(View view) {
            if (view != null) {
                if (view.isHardwareAccelerated() && (view instanceof ViewExtension)) {
                    BaseProperty property = ((ViewExtension) view).getProperty();
                    if (property != null && property.canSupportBorderClip()) {
                        view.destroyDrawingCache();
                    }
                }
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        clearViewCaches(viewGroup.getChildAt(i));
                    }
                }
            }
        }

        /**
         * Sets the frame's config to RGB_565, since Bitmap.setConfig exists from KITKAT onward,
         * and gives it a fixed density.
         */
        public static void configureBitmap(MapViewBitmapCallback iCallBack, Bitmap bitmap) {
            if (bitmap != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    bitmap.setConfig(Bitmap.Config.RGB_565);
                }
                bitmap.setDensity(240);
            }
        }

        public static String saveScreenShot(MapViewBitmapCallback iCallBack, Bitmap bitmap) {
            String path = null;
            if (!TextUtils.isEmpty(iCallBack.savePath) && bitmap != null) {
                if (iCallBack.savePath.startsWith("file://")) {
                    iCallBack.savePath = iCallBack.savePath.replace("file://", "");
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                if (iCallBack.encryptOutput) {
                    // If this returns null, no file is written and the method returns null.
                    byte[] amapEncodeBinaryV2 = serverkey.amapEncodeBinaryV2(byteArray);
                    if (amapEncodeBinaryV2 != null) {
                        String sb = System.currentTimeMillis() + "-" + 90 + ".amap";
                        path = new File(iCallBack.savePath, sb).getAbsolutePath();
                        FileUtil.writeDatasToFile(path, amapEncodeBinaryV2);
                    }
                } else {
                    String sb2 = System.currentTimeMillis() + "-" + 90 + ".jpg";
                    path = new File(iCallBack.savePath, sb2).getAbsolutePath();
                    FileUtil.writeDatasToFile(path, byteArray);
                }
            }
            return path;
        }
    }

    /**
     * A static route that uses neither the singleton nor IScreenShotCallback, and it takes the map
     * view from DoNotUseTool. The bitmap is sized to the surface and defaults to ARGB_4444.
     * PixelCopy needs API 24 (N), so older devices get null. quickCallback must be non-null,
     * because the early failure paths call it without a check.
     */
    public static void captureQuick(final Bitmap.Config config, final IQuickScreenShotCallback quickCallback) {
        final IMapView mapView = DoNotUseTool.getMapView();
        if (mapView == null) {
            quickCallback.onFinished(null);
            return;
        }
        AMapSurface surface = mapView.getMapSurface();
        if (surface == null) {
            quickCallback.onFinished(null);
            return;
        }
        final Bitmap bitmap = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), config != null ? config : Bitmap.Config.ARGB_4444);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // The listener runs on a Handler bound to the main Looper, so quickCallback is
                // called on the main thread once the copy ends.
                PixelCopy.request(surface, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                    public void onPixelCopyFinished(int copyResult) {
                        if (copyResult == PixelCopy.SUCCESS) {
                            if (quickCallback != null) {
                                quickCallback.onFinished(bitmap);
                            }
                        } else if (quickCallback != null) {
                            quickCallback.onFinished(null);
                        }
                    }
                }, new Handler(Looper.getMainLooper()));
            } catch (Throwable e) {
                // If PixelCopy.request throws, the request is reported as a null result.
                Log.getStackTraceString(e);
                quickCallback.onFinished(null);
            }
        } else {
            quickCallback.onFinished(null);
        }
    }
}
