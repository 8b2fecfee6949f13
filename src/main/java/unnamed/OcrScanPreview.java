/*
 * Inflates a layout holding a SurfaceView for a scan preview and tracks that surface through
 * SurfaceHolder callbacks. surfaceCreated marks the surface ready. surfaceChanged stores the new
 * size, computes the rotation mapping and then notifies the ready listener, so setReadyListener
 * must be called before the surface first changes. surfaceDestroyed zeroes the size and clears the
 * ready flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.minimap.common.R;

public class OcrScanPreview {

    public static interface OnReadyListener {
        void onReady();
    }

    public final SurfaceView surfaceView;
    public final SurfaceHolder surfaceHolder;

    public int width;
    public int height;
    public float aspectRatio;
    public boolean surfaceReady = false;
    public int rotation;

    public OnReadyListener readyListener;

    public OcrScanPreview(Context context, ViewGroup parent) {
        final View view =
            View.inflate(context, R.layout.ajx_ocr_scan_layout, parent);
        surfaceView = (SurfaceView) view.findViewById(R.id.ocr_surfaceView);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Width over height of the display in pixels, so 1080x2340 gives about 0.46; it is set
        // once here and not updated when the surface changes.
        aspectRatio = (float)displayMetrics.widthPixels * 1.0f / displayMetrics.heightPixels;

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {

            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                setSize(width, height);
                applyRotationMatrix();
                notifyReadyListener();
            }

            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                surfaceReady = true;
            }

            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // The size is reset to 0x0 so getWidth and getHeight do not report a destroyed
                // surface.
                setSize(0, 0);
                surfaceReady = false;
            }
        });

    }

    public final void notifyReadyListener() {
        // 此处通知
        readyListener.onReady();
    }

    public boolean isSurfaceReady() {
        return surfaceReady;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    public Class<?> getSurfaceHolderClass() {
        return SurfaceHolder.class;
    }

    public void setReadyListener(OnReadyListener listener) {
        readyListener = listener;
    }

    /**
     * 设置预览图片的大小
     * @param width - 预览图片宽度
     * @param height - 预览预览图片高度
     */
    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * 设置矩阵参数
     */
    public final void applyRotationMatrix() {
        final Matrix m = new Matrix();
        final float[] src;
        final float[] dst;
        // rotation stays 0 until set: 90 or 270 maps the four corners so the axes swap, 180
        // rotates about the centre, and any other value leaves the identity matrix.
        if (rotation % 180 == 90) {
            // Map for a rotated space.
            final float w = getWidth();
            final float h = getHeight();
            src = new float[] { 0, 0, w, 0, 0, h, w, h };
            // With rotation 90, corner (0,0) maps to (0,h) and (w,0) maps to (0,0); the second
            // array covers 270.
            dst = rotation == 90 ? new float[] { 0, h, 0, 0, w, h, w, 0 }
                                 : new float[] { w, 0, w, h, 0, 0, 0, h };
            m.setPolyToPoly(src, 0, dst, 0, 4);
        } else if (rotation == 180) {
            // getWidth()/2 is integer division, so a surface 1081 pixels wide pivots at 540.
            m.postRotate(180, getWidth() / 2, getHeight() / 2);
        }
    }
}
