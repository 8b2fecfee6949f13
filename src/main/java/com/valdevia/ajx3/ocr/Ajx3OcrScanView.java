package com.valdevia.ajx3.ocr;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import unnamed.OcrScanViewProperty;
import unnamed.ScanOptions;

/**
 * The "ocrscan" element: the area over the camera preview where text is recognised, with a dim
 * mask outside the scan frame the page sets. The scanner that reads the frames and the page's
 * result callback are handed around through OcrScanController.
 */
public class Ajx3OcrScanView extends FrameLayout implements ViewExtension {
    public final OcrScanViewProperty mProperty;
    public final ScanOptions scanOptions = new ScanOptions();
    public final Paint maskPaint = new Paint();
    public boolean landscape;

    public Ajx3OcrScanView(IAjxContext context) {
        super(context.getNativeContext());
        setWillNotDraw(false);
        maskPaint.setColor(Color.argb(128, 0, 0, 0));
        mProperty = new OcrScanViewProperty(this, scanOptions, context);
    }

    /** Redraws the mask around the current scan frame. */
    public void setMaskView() {
        invalidate();
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        requestLayout();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scanOptions.width <= 0 || scanOptions.height <= 0) {
            return;
        }
        Path mask = new Path();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addRect(new RectF(scanOptions.left, scanOptions.top, scanOptions.left + scanOptions.width,
                scanOptions.top + scanOptions.height), Path.Direction.CW);
        canvas.drawPath(mask, maskPaint);
    }

    /** Reads frames and finds text; reset starts over, stopScan ends it. */
    public interface Scanner {
        void reset();

        void stopScan();
    }

    /** Gets the recognised text. */
    public interface ResultCallback {
        void onResult(String result);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }
}
