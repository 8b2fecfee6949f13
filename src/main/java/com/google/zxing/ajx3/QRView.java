package com.google.zxing.ajx3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * QR code scanner view: the camera preview with a scan frame over it. Frames from the preview are
 * decoded inside the scan frame; a decoded text, a camera failure and changes between weak and
 * normal light go to the listeners on the main thread.
 */
public class QRView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /** Told when the light turns weak ("true") or normal again ("false"). */
    public interface WeakLightListener {
        void onWeak(String isWeakLight);
    }

    public interface DecodeListener {
        void onSuccess(String data);

        void onFailure(int errorCode);
    }

    public interface CameraErrorListener {
        void onCameraError(int errorCode);
    }

    /** The camera could not be opened or started. */
    public static final int ERROR_CAMERA_OPEN = 1;
    /** A frame could not be decoded. */
    public static final int ERROR_NOT_FOUND = 2;

    private final SurfaceView surfaceView;
    private final FinderView finderView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private Camera camera;
    private boolean surfaceReady;
    private boolean previewWanted;
    private volatile boolean decoding;
    private int previewWidth;
    private int previewHeight;

    private WeakLightListener weakLightListener;
    private int weakLightThreshold = 60;
    private Boolean lastWeak;
    private DecodeListener decodeListener;
    private CameraErrorListener cameraErrorListener;

    public QRView(Context context) {
        this(context, null);
    }

    public QRView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        reader.setHints(hints);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        finderView = new FinderView(context);
        addView(finderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public IQRCodeFinderView getViewfinderView() {
        return finderView;
    }

    /** The light counts as weak below the threshold (average luminance, 0-255). */
    public void setWeakLightListener(int threshold, WeakLightListener listener) {
        weakLightThreshold = threshold;
        weakLightListener = listener;
        lastWeak = null;
    }

    public void setDecodeListener(DecodeListener listener) {
        decodeListener = listener;
    }

    public void setCameraErrorListener(CameraErrorListener listener) {
        cameraErrorListener = listener;
    }

    public void setMaskcolor(int color) {
        finderView.maskColor = color;
        finderView.invalidate();
    }

    public void setScanFrameDrawable(Drawable drawable) {
        finderView.frameDrawable = drawable;
        finderView.invalidate();
    }

    public void setScanLineDrawable(Drawable drawable) {
        finderView.lineDrawable = drawable;
        finderView.invalidate();
    }

    public void setFramingLeft(int left) {
        finderView.setScanFrame(left, finderView.frameTop, finderView.frameWidth, finderView.frameHeight);
    }

    public void setFramingTop(int top) {
        finderView.setScanFrame(finderView.frameLeft, top, finderView.frameWidth, finderView.frameHeight);
    }

    public void setFramingWidth(int width) {
        finderView.setScanFrame(finderView.frameLeft, finderView.frameTop, width, finderView.frameHeight);
    }

    public void setFramingHeight(int height) {
        finderView.setScanFrame(finderView.frameLeft, finderView.frameTop, finderView.frameWidth, height);
    }

    /** Opens the camera and starts decoding; with the surface not ready yet, it starts once it is. */
    public void startPreview() {
        previewWanted = true;
        if (surfaceReady) {
            openAndStart();
        }
    }

    public void stopPreview() {
        previewWanted = false;
        decoding = false;
        AjxCameraManager manager = AjxCameraManager.get();
        if (camera != null && manager != null) {
            manager.close(this);
        }
        camera = null;
        if (decodeThread != null) {
            decodeThread.quitSafely();
            decodeThread = null;
            decodeHandler = null;
        }
    }

    private void openAndStart() {
        if (camera != null) {
            decoding = true;
            return;
        }
        AjxCameraManager.init(getContext());
        AjxCameraManager manager = AjxCameraManager.get();
        Camera c = manager == null ? null : manager.open(this);
        if (c == null) {
            notifyCameraError(ERROR_CAMERA_OPEN);
            return;
        }
        try {
            c.setDisplayOrientation(90);
            c.setPreviewDisplay(surfaceView.getHolder());
            Camera.Size size = c.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            c.setPreviewCallback(this);
            c.startPreview();
        } catch (IOException | RuntimeException e) {
            manager.close(this);
            notifyCameraError(ERROR_CAMERA_OPEN);
            return;
        }
        camera = c;
        decodeThread = new HandlerThread("QRViewDecode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        decoding = true;
    }

    private void notifyCameraError(final int code) {
        final CameraErrorListener l = cameraErrorListener;
        if (l != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    l.onCameraError(code);
                }
            });
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        final Handler h = decodeHandler;
        if (!decoding || data == null || h == null) {
            return;
        }
        decoding = false;
        final int w = previewWidth;
        final int hgt = previewHeight;
        h.post(new Runnable() {
            @Override
            public void run() {
                decodeFrame(data, w, hgt);
            }
        });
    }

    /** Runs on the decode thread; allows the next frame once done unless a code was found. */
    private void decodeFrame(byte[] data, int width, int height) {
        reportLight(data, width, height);
        // the preview is landscape and shown turned by 90 degrees, so it is turned back here
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Rect crop = previewCrop(height, width);
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                    crop.left, crop.top, crop.width(), crop.height(), false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            result = null;
        } finally {
            reader.reset();
        }
        final DecodeListener l = decodeListener;
        if (result != null) {
            for (ResultPoint p : result.getResultPoints() == null ? new ResultPoint[0] : result.getResultPoints()) {
                finderView.addPossibleResultPoint(p);
            }
            final String text = result.getText();
            if (l != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onSuccess(text);
                    }
                });
            }
        } else {
            if (l != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onFailure(ERROR_NOT_FOUND);
                    }
                });
            }
            decoding = true;
        }
    }

    /** The scan frame mapped from view coordinates to the turned preview image. */
    private Rect previewCrop(int imageWidth, int imageHeight) {
        Rect frame = finderView.getFrameRect();
        int vw = Math.max(1, getWidth());
        int vh = Math.max(1, getHeight());
        if (frame == null) {
            return new Rect(0, 0, imageWidth, imageHeight);
        }
        Rect r = new Rect(frame.left * imageWidth / vw, frame.top * imageHeight / vh,
                frame.right * imageWidth / vw, frame.bottom * imageHeight / vh);
        if (!r.intersect(0, 0, imageWidth, imageHeight) || r.isEmpty()) {
            return new Rect(0, 0, imageWidth, imageHeight);
        }
        return r;
    }

    private void reportLight(byte[] data, int width, int height) {
        final WeakLightListener l = weakLightListener;
        if (l == null) {
            return;
        }
        long sum = 0;
        int count = 0;
        int pixels = width * height;
        for (int i = 0; i < pixels; i += 16) {
            sum += data[i] & 0xff;
            count++;
        }
        final boolean weak = count > 0 && sum / count < weakLightThreshold;
        if (lastWeak == null || lastWeak != weak) {
            lastWeak = weak;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    l.onWeak(String.valueOf(weak));
                }
            });
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (previewWanted) {
            openAndStart();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        boolean wanted = previewWanted;
        stopPreview();
        previewWanted = wanted;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPreview();
        super.onDetachedFromWindow();
    }

    /** Draws the mask around the scan frame, the frame image and the moving scan line. */
    static final class FinderView extends View implements IQRCodeFinderView {
        private static final int LINE_STEP = 6;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<ResultPoint> possiblePoints = new ArrayList<>();
        int maskColor = 0x60000000;
        Drawable frameDrawable;
        Drawable lineDrawable;
        int frameLeft = -1;
        int frameTop = -1;
        int frameWidth = -1;
        int frameHeight = -1;
        private int lineOffset;
        private StateChangedHandler handler;
        private Rect lastReported;

        FinderView(Context context) {
            super(context);
        }

        void setScanFrame(int left, int top, int width, int height) {
            frameLeft = left;
            frameTop = top;
            frameWidth = width;
            frameHeight = height;
            invalidate();
            report();
        }

        @Override
        public Rect getFrameRect() {
            int w = getWidth();
            int h = getHeight();
            if (w == 0 || h == 0) {
                return null;
            }
            // an unset side falls back to a centred square of 3/5 of the shorter side
            int side = Math.min(w, h) * 3 / 5;
            int fw = frameWidth > 0 ? frameWidth : side;
            int fh = frameHeight > 0 ? frameHeight : side;
            int left = frameLeft >= 0 ? frameLeft : (w - fw) / 2;
            int top = frameTop >= 0 ? frameTop : (h - fh) / 2;
            return new Rect(left, top, left + fw, top + fh);
        }

        @Override
        public void setStateChangedListner(StateChangedHandler h) {
            handler = h;
            lastReported = null;
            report();
        }

        @Override
        public void addPossibleResultPoint(ResultPoint point) {
            synchronized (possiblePoints) {
                possiblePoints.add(point);
                if (possiblePoints.size() > 20) {
                    possiblePoints.remove(0);
                }
            }
            postInvalidate();
        }

        private void report() {
            StateChangedHandler h = handler;
            Rect frame = getFrameRect();
            if (h != null && frame != null && !frame.equals(lastReported)) {
                lastReported = frame;
                h.onFrameRectChanged(new Rect(frame));
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            report();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Rect frame = getFrameRect();
            if (frame == null) {
                return;
            }
            int w = getWidth();
            int h = getHeight();
            paint.setColor(maskColor);
            canvas.drawRect(0, 0, w, frame.top, paint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
            canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
            canvas.drawRect(0, frame.bottom, w, h, paint);
            if (frameDrawable != null) {
                frameDrawable.setBounds(frame);
                frameDrawable.draw(canvas);
            }
            if (lineDrawable != null && frame.height() > 0) {
                int lineHeight = Math.max(1, lineDrawable.getIntrinsicHeight());
                lineOffset = (lineOffset + LINE_STEP) % Math.max(1, frame.height() - lineHeight);
                lineDrawable.setBounds(frame.left, frame.top + lineOffset, frame.right,
                        frame.top + lineOffset + lineHeight);
                lineDrawable.draw(canvas);
                postInvalidateDelayed(30, frame.left, frame.top, frame.right, frame.bottom);
            }
            paint.setColor(Color.YELLOW);
            synchronized (possiblePoints) {
                for (ResultPoint p : possiblePoints) {
                    canvas.drawCircle(frame.left + p.getX() * frame.width() / Math.max(1, frame.width()),
                            frame.top + p.getY(), 4f, paint);
                }
            }
        }
    }
}
